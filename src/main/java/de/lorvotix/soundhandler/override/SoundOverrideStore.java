/*
 * Keeps overrides in memory keyed by sound id and mirrors them to a JSON file in the Fabric config
 * directory. load replaces the map from the file. get, put, remove and all read or change memory
 * only, and nothing reaches disk until persist writes a copy on a shared background thread.
 */
package de.lorvotix.soundhandler.override;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoundOverrideStore {

    private static final Logger LOGGER = LoggerFactory.getLogger("SoundHandler");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "soundhandler-overrides.json";

    /**
     * Insertion order is kept, so the file lists entries in the order they were first added.
     */
    private final Map<String, SoundOverride> overrides = new LinkedHashMap<>();
    private final Path storagePath;

    public SoundOverrideStore() {
        storagePath = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public void load() {
        if (!Files.exists(storagePath)) return;
        try (Reader reader = Files.newBufferedReader(storagePath, StandardCharsets.UTF_8)) {
            // The map is cleared only after parsing succeeds, so a broken file leaves the current
            // overrides in place.
            Map<String, SoundOverride> parsed = GSON.fromJson(reader, new TypeToken<Map<String, SoundOverride>>() {}.getType());
            overrides.clear();
            if (parsed != null) overrides.putAll(parsed);
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Could not load sound overrides from {}", storagePath, e);
        }
    }

    /**
     * One thread shared by every store runs writes in the order persist was called, so the last
     * call's snapshot is the one left on disk. As a daemon thread, it does not keep the JVM
     * running at exit.
     */
    private static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SoundHandler-IO");
        t.setDaemon(true);
        return t;
    });

    // Writes a copy of the current overrides on a background thread.
    public void persist() {
        // Only the map is copied. The SoundOverride objects are shared, so setter calls made
        // before the write runs can still end up in the file.
        Map<String, SoundOverride> snapshot = new LinkedHashMap<>(overrides);
        IO_EXECUTOR.submit(() -> {
            try {
                Files.createDirectories(storagePath.getParent());
                // Written beside the file and then moved over it, so a write cut short leaves the
                // last complete file in place.
                Path temp = storagePath.resolveSibling(FILE_NAME + ".tmp");
                try (Writer writer = Files.newBufferedWriter(temp, StandardCharsets.UTF_8)) {
                    GSON.toJson(snapshot, writer);
                }
                Files.move(temp, storagePath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                LOGGER.error("Could not save sound overrides to {}", storagePath, e);
            }
        });
    }

    public SoundOverride get(String soundId) {
        return overrides.get(soundId);
    }

    public void put(String soundId, SoundOverride override) {
        overrides.put(soundId, override);
    }

    public void remove(String soundId) {
        overrides.remove(soundId);
    }

    /**
     * Returns the live map, so changes made through it act on the store directly.
     */
    public Map<String, SoundOverride> all() {
        return overrides;
    }
}
