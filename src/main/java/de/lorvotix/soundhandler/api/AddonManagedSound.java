package de.lorvotix.soundhandler.api;

/**
 * Marker interface for sounds whose handling is managed by addon code.
 */
public interface AddonManagedSound {
}
