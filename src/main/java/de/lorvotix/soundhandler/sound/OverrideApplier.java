package de.lorvotix.soundhandler.sound;

import de.lorvotix.soundhandler.api.AddonManagedSound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.Identifier;

/**
 * Wraps a sound so that it plays with a per-sound volume and pitch multiplier.
 */
public final class OverrideApplier {

    private OverrideApplier() {
    }

    /**
     * Returns a wrapped copy of the sound, marked as {@link AddonManagedSound} so that the sound
     * engine hook lets it through. A sound that the manager does not resolve comes back as it
     * was, and the caller plays it unchanged.
     */
    public static SoundInstance apply(SoundInstance sound, SoundManager soundManager, boolean enabled,
                                      float volumeMultiplier, float pitchMultiplier) {
        if (sound.resolve(soundManager) == null) return sound;
        // A disabled sound is muted; its pitch still follows the multiplier.
        return new Applied(sound, enabled ? volumeMultiplier : 0f, pitchMultiplier);
    }

    private record Applied(SoundInstance original, float volumeMultiplier, float pitchMultiplier)
            implements SoundInstance, AddonManagedSound {

        @Override
        public Identifier getIdentifier() {
            return original.getIdentifier();
        }

        @Override
        public WeighedSoundEvents resolve(SoundManager soundManager) {
            return original.resolve(soundManager);
        }

        @Override
        public float getVolume() {
            return original.getVolume() * volumeMultiplier;
        }

        @Override
        public float getPitch() {
            return original.getPitch() * pitchMultiplier;
        }
    }
}
