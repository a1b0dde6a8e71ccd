/*
 * Each test checks one rule the player-level tests rely on: how categories are named, when the
 * search filter applies, when an override is kept or dropped, what escape and damaged settings
 * files do, and that sounds the manager cannot resolve play unchanged.
 */
package de.lorvotix.soundhandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on, run through the stand-in host.
 */
class RulesTest extends HostTest {

    /**
     * Counting clicks at 486,35 from the start, the fifth shows Music, the sixth Records and the
     * eighth Ambient. Music leaves music_disc.cat out and Records takes it in.
     */
    @Test
    void categoriesTakeTheFirstPathSegmentWithMusicDiscsAsRecords() throws Exception {
        String[] screens = run(OPEN, "click 486 35", "click 486 35", "click 486 35", "click 486 35", "click 486 35",
                "screen", "click 486 35", "screen", "click 486 35", "click 486 35", "screen").split("> screen");
        assertTrue(screens[1].contains("\"Category: Music\""));
        assertTrue(screens[1].contains("minecraft:music.game"));
        assertFalse(screens[1].contains("music_disc"));
        assertTrue(screens[2].contains("\"Category: Records\""));
        assertTrue(screens[2].contains("text \"minecraft:music_disc.cat\" at 12,117"));
        assertFalse(screens[2].contains("music.game"));
        // An id without a dot has its whole path as its category.
        assertTrue(screens[3].contains("\"Category: Ambient\""));
        assertTrue(screens[3].contains("text \"minecraft:ambient\" at 12,117"));
    }

    /**
     * After typing, two ticks still show the old list and the third applies the query. Splitting
     * on "Configure" gives one piece more than the number of buttons, so 6 pieces means five rows.
     * Typing grass and then changing the category at once applies the query with no ticks.
     */
    @Test
    void searchWaitsThreeQuietTicksUnlessAFilterChanges() throws Exception {
        String[] screens = run(OPEN, "type stone", "tick 2", "screen", "tick", "screen", "type   ", "tick 3", "screen",
                "type grass", "click 486 35", "screen").split("> screen");
        assertTrue(screens[1].contains("music.game"));
        assertFalse(screens[2].contains("music.game"));
        // A blank query matches every sound.
        assertEquals(5, screens[3].split("\"Configure\"").length - 1);
        assertTrue(screens[4].contains("grass.step"));
        assertFalse(screens[4].contains("stone"));
    }

    /**
     * The click at 427,80 takes volume from the stored 50 % back to 100 %. With the sound enabled
     * and pitch at 1, every value is a default, so saving removes the entry.
     */
    @Test
    void savingDefaultValuesRemovesTheOverride() throws Exception {
        writeConfig("soundhandler-overrides.json", "{" + override("minecraft:block.stone.break", true, 0.5, 1) + "}");
        run(OPEN, "type stone", "tick 3", "click 745 116", "click 427 80", "click 331 175");
        assertFalse(readConfig("soundhandler-overrides.json").contains("stone"));
    }

    /**
     * Reset at 331,150 sets ON, 100 % and 100 % and removes the file's only entry without a save
     * click, which leaves "{}".
     */
    @Test
    void resetRestoresDefaultsAndRemovesTheOverrideOnTheEditor() throws Exception {
        writeConfig("soundhandler-overrides.json", "{" + override("minecraft:block.stone.break", false, 0.5, 2) + "}");
        String screen = lastScreen(run(OPEN, "type stone", "tick 3", "click 745 116", "click 331 150", "screen"));
        assertTrue(screen.contains("screen \"minecraft:block.stone.break\"\nwidget \"Sound: ON\""));
        assertTrue(screen.contains("\"Volume: 100%\"") && screen.contains("\"Pitch: 100%\""));
        assertEquals("{}", readConfig("soundhandler-overrides.json"));
    }

    /**
     * With no search, the first row is minecraft:ambient, so that is the sound being previewed.
     * Escape stops it, and the override file is never created.
     */
    @Test
    void escapeReturnsWithoutSavingAndStopsThePreview() throws Exception {
        String output = run(OPEN, "click 745 116", "click 475 80", "click 331 126", "escape", "screen");
        assertTrue(output.contains("> escape\nsound stopped minecraft:ambient\n> screen\nscreen \"Sound Manager\""));
        assertEquals("", readConfig("soundhandler-overrides.json"));
    }

    @Test
    void emptyOrCutShortSettingsFilesKeepTheDefaults() throws Exception {
        // The second pass has files cut short while they were written.
        for (String cut : new String[] {"", "{\"enabled\": fal"}) {
            writeConfig("soundhandler-config.json", cut);
            writeConfig("soundhandler-overrides.json", cut.isEmpty() ? "" : "{\"minecraft:block.stone.break\": " + cut);
            String output = run("modmenu", "screen", "play minecraft:block.stone.break");
            // Both passes load the defaults: the switch is ON and stone.break has no override.
            assertTrue(output.contains("\"SoundHandler: ON\""));
            assertTrue(output.contains("sound started minecraft:block.stone.break volume 1.00 pitch 1.00"));
        }
    }

    /**
     * minecraft:not.listed is not in the sounds list, so the manager cannot resolve it and its 50
     * % override is skipped.
     */
    @Test
    void aSoundTheManagerDoesNotKnowPlaysUnchanged() throws Exception {
        writeConfig("soundhandler-overrides.json", "{" + override("minecraft:not.listed", true, 0.5, 1) + "}");
        assertTrue(run("play minecraft:not.listed").contains("sound started minecraft:not.listed volume 1.00 pitch 1.00"));
    }
}
