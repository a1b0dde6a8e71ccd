// Stand-in for the game's sound manager: the available sounds, handing play and stop to the sound engine.
package net.minecraft.client.sounds;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;

/**
 * Knows only the sounds in the list it is built with, in that order, not ones loaded from
 * resources, and hands play, isActive and stop to its engine.
 */
public class SoundManager {
	private final Map<Identifier, WeighedSoundEvents> sounds = new LinkedHashMap<>();
	private final SoundEngine soundEngine = new SoundEngine();

	public SoundManager(List<Identifier> ids) {
		ids.forEach(id -> sounds.put(id, new WeighedSoundEvents(id)));
	}

	public Collection<Identifier> getAvailableSounds() {
		return sounds.keySet();
	}

	public WeighedSoundEvents getSoundEvent(Identifier id) {
		return sounds.get(id);
	}

	public SoundEngine.PlayResult play(SoundInstance sound) {
		return soundEngine.play(sound);
	}

	public boolean isActive(SoundInstance sound) {
		return soundEngine.isActive(sound);
	}

	public void stop(SoundInstance sound) {
		soundEngine.stop(sound);
	}
}
