/*
 * Holds one sound's override settings: whether it plays, and the factors that scale its volume and
 * pitch, starting at on, 1 and 1.
 */
package de.lorvotix.soundhandler.override;

public class SoundOverride {

    private final String soundId;
    private boolean enabled = true;
    private float volumeMultiplier = 1f;
    private float pitchMultiplier = 1f;

    public SoundOverride(String soundId) {
        this.soundId = soundId;
    }

    public String soundId() { return soundId; }

    public boolean enabled() { return enabled; }
    public void enabled(boolean enabled) { this.enabled = enabled; }

    public float volumeMultiplier() { return volumeMultiplier; }
    public void volumeMultiplier(float volumeMultiplier) { this.volumeMultiplier = volumeMultiplier; }

    public float pitchMultiplier() { return pitchMultiplier; }
    public void pitchMultiplier(float pitchMultiplier) { this.pitchMultiplier = pitchMultiplier; }

    /**
     * True only when every setting equals its starting value, compared exactly, so a volume of
     * 1.0001 counts as changed.
     */
    public boolean isDefault() {
        return enabled && volumeMultiplier == 1f && pitchMultiplier == 1f;
    }
}
