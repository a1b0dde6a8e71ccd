/*
 * Gives each player-level test a fresh JUnit temporary game dir with a five-sound list, then feeds
 * commands to the host's console through System.in and returns what it printed. The config helpers
 * write settings before a run and read them back after it.
 */
package de.lorvotix.soundhandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.Launch;

import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in host on a temporary game dir, as a player would, and hands it console commands.
 */
abstract class HostTest {

    /**
     * Two console lines. The key press only opens the manager at the next tick, so without the
     * tick no screen would be open.
     */
    static final String OPEN = "press key.soundhandler.open_manager\ntick";
    static final String SOUNDS = "minecraft:block.stone.break\nminecraft:block.grass.step\nminecraft:music_disc.cat\n"
            + "minecraft:music.game\nminecraft:ambient";

    @TempDir
    Path gameDir;

    String run(String... commands) throws Exception {
        Path sounds = Files.writeString(gameDir.resolve("sounds.txt"), SOUNDS);
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Arguments are joined with newlines, so each one is a console line and OPEN adds two.
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Launch.main(new String[] {"--gameDir", gameDir.toString(), "--sounds", sounds.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    void writeConfig(String file, String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config").resolve(file), json);
    }

    String readConfig(String file) throws Exception {
        Path path = gameDir.resolve("config").resolve(file);
        // A file the run never wrote reads as an empty string, which tests take to mean nothing
        // was saved.
        return Files.exists(path) ? Files.readString(path) : "";
    }

    /** An override file entry. */
    static String override(String id, boolean enabled, double volume, double pitch) {
        return "\"" + id + "\": {\"soundId\": \"" + id + "\", \"enabled\": " + enabled
                + ", \"volumeMultiplier\": " + volume + ", \"pitchMultiplier\": " + pitch + "}";
    }

    /** What the last "screen" command printed. */
    static String lastScreen(String output) {
        // The host echoes each command after "> ". Output with no screen command gives index -1,
        // and substring then throws.
        return output.substring(output.lastIndexOf("> screen"));
    }
}
