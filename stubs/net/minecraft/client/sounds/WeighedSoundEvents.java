// Stand-in for the game's known sound, as the sound manager resolves it.
package net.minecraft.client.sounds;

import net.minecraft.resources.Identifier;

public record WeighedSoundEvents(Identifier location) {
}
