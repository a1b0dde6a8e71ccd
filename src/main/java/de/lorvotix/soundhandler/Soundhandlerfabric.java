package de.lorvotix.soundhandler;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint that does no work; the client services are set up by SoundHandlerClient.
 */
public class Soundhandlerfabric implements ModInitializer {

	@Override
	public void onInitialize() {
		// Common entrypoint: no shared initialisation is needed.
	}
}
