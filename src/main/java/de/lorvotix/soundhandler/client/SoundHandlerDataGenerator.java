package de.lorvotix.soundhandler.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Fabric data generator entrypoint. No data providers are registered here.
 */
public class SoundHandlerDataGenerator implements DataGeneratorEntrypoint {

    /**
     * createPack() still gives the datagen run a pack, even though no providers write into it.
     */
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // Creates an empty pack; no data providers are added.
        fabricDataGenerator.createPack();
    }
}
