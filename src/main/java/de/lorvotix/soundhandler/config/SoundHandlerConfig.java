/*
 * Keeps one on/off switch for the whole sound handler in a JSON file in the Fabric config
 * directory. load reads it, the getter serves it, and the setter stores the new value and writes
 * the file straight away on the calling thread.
 */
package de.lorvotix.soundhandler.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoundHandlerConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("SoundHandler");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "soundhandler-config.json";

    private final Path storagePath;
    private boolean enabled = true;

    public SoundHandlerConfig() {
        storagePath = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * A missing file leaves the default of true. A file that parses to null, such as an empty one,
     * keeps the current value. Read or parse errors are logged and also keep it.
     */
    public void load() {
        if (!Files.exists(storagePath)) return;
        try (Reader reader = Files.newBufferedReader(storagePath, StandardCharsets.UTF_8)) {
            Data data = GSON.fromJson(reader, Data.class);
            if (data != null) enabled = data.enabled;
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Could not load SoundHandler config from {}", storagePath, e);
        }
    }

    public void persist() {
        try {
            Files.createDirectories(storagePath.getParent());
            try (Writer writer = Files.newBufferedWriter(storagePath, StandardCharsets.UTF_8)) {
                GSON.toJson(new Data(enabled), writer);
            }
        } catch (IOException e) {
            LOGGER.error("Could not save SoundHandler config to {}", storagePath, e);
        }
    }

    public boolean enabled() {
        return enabled;
    }

    public void enabled(boolean enabled) {
        this.enabled = enabled;
        persist();
    }

    /**
     * Shape of the file on disk: a single enabled field.
     */
    private record Data(boolean enabled) {}
}
