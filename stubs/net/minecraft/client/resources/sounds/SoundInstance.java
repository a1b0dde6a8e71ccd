// Stand-in for the game's playing sound: its id, volume and pitch, resolved through the sound manager.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.Identifier;

public interface SoundInstance {
	Identifier getIdentifier();

	WeighedSoundEvents resolve(SoundManager soundManager);

	float getVolume();

	float getPitch();
}
