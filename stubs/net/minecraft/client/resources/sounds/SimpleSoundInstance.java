// Stand-in for the game's simple sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * forUI sets volume 1 here, where the game's forUI uses 0.25.
 */
public class SimpleSoundInstance implements SoundInstance {
	private final Identifier id;
	private final float volume;
	private final float pitch;

	private SimpleSoundInstance(Identifier id, float volume, float pitch) {
		this.id = id;
		this.volume = volume;
		this.pitch = pitch;
	}

	public static SimpleSoundInstance forUI(SoundEvent event, float pitch) {
		return new SimpleSoundInstance(event.location(), 1f, pitch);
	}

	@Override
	public Identifier getIdentifier() {
		return id;
	}

	@Override
	public WeighedSoundEvents resolve(SoundManager soundManager) {
		return soundManager.getSoundEvent(id);
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public float getPitch() {
		return pitch;
	}
}
