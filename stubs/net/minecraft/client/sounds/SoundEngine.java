// Stand-in for the game's sound engine: prints each sound it starts or stops; a sound stays active until stopped.
package net.minecraft.client.sounds;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundEngine {
	private final Set<SoundInstance> active = Collections.newSetFromMap(new IdentityHashMap<>());

	public PlayResult play(SoundInstance sound) {
		System.out.printf(Locale.ROOT, "sound started %s volume %.2f pitch %.2f%n",
				sound.getIdentifier(), sound.getVolume(), sound.getPitch());
		active.add(sound);
		return PlayResult.STARTED;
	}

	public boolean isActive(SoundInstance sound) {
		return active.contains(sound);
	}

	public void stop(SoundInstance sound) {
		if (active.remove(sound)) System.out.println("sound stopped " + sound.getIdentifier());
	}

	public enum PlayResult { STARTED }
}
