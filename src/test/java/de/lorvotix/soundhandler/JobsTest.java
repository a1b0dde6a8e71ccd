/*
 * Each test writes any settings it needs, runs one scripted session of console commands and checks
 * the printed screens, started sounds and saved JSON. Rows are 22 px high, and the second starts
 * at y 132 (see the selected row below). So the first row spans y 110 to 131 and the third y 154
 * to 175, and a click's y picks its row.
 */
package de.lorvotix.soundhandler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * One test for each job a player does, run through the stand-in host.
 */
class JobsTest extends HostTest {

    /**
     * The settings files are read at start. With the master switch saved off, the manager shows
     * OFF. After the click at 331,85, music.game, the one sound with a stored override, is the
     * first row and stone.break is gone.
     */
    @Test
    void loadBringsBackTheSettingsOfAnEarlierRun() throws Exception {
        writeConfig("soundhandler-config.json", "{\"enabled\": false}");
        writeConfig("soundhandler-overrides.json", "{" + override("minecraft:music.game", true, 0.5, 1) + "}");
        String screen = lastScreen(run("modmenu", "click 331 85", "screen"));
        assertTrue(screen.contains("\"SoundHandler: OFF\""));
        assertTrue(screen.contains("text \"minecraft:music.game\" at 12,117"));
        assertFalse(screen.contains("block.stone.break"));
    }

    /**
     * The first press shows nothing until the tick. The double click at y 161 hits the third row
     * of the full list, block.stone.break, and opens its editor. The later press and tick leave
     * that editor open instead of bringing up the manager.
     */
    @Test
    void keyOpensTheManagerOnTheNextTickOnlyWhenNoScreenIsOpen() throws Exception {
        String output = run("press key.soundhandler.open_manager", "screen", "tick", "screen",
                "doubleclick 100 161", "press key.soundhandler.open_manager", "tick", "screen");
        assertTrue(output.contains("> screen\nno screen is open"));
        assertTrue(output.contains("> screen\nscreen \"Sound Manager\""));
        assertTrue(lastScreen(output).startsWith("> screen\nscreen \"minecraft:block.stone.break\""));
    }

    /**
     * Search ignores case: "STONE" finds block.stone.break. An empty query after three ticks lists
     * every sound again, and one click at 486,35 keeps Blocks only, with grass.step first. The
     * click at y 139 falls in the second row, y 132 to 153, and selects stone.break.
     */
    @Test
    void searchCategoryAndRowClickFindASound() throws Exception {
        String[] screens = run(OPEN, "type STONE", "tick 3", "screen", "type ", "tick 3", "click 486 35", "screen",
                "click 100 139", "screen").split("> screen");
        assertTrue(screens[1].contains("minecraft:block.stone.break"));
        assertFalse(screens[1].contains("grass"));
        assertTrue(screens[2].contains("\"Category: Blocks\""));
        assertTrue(screens[2].contains("text \"minecraft:block.grass.step\" at 12,117"));
        assertFalse(screens[2].contains("music"));
        assertFalse(screens[2].contains("selected row"));
        assertTrue(screens[3].contains("selected row at 10,132 size 834x22\ntext \"minecraft:block.stone.break\""));
    }

    /**
     * The click at 331,60 turns the master switch off. It is saved at once, and the stored 50 %
     * override is then ignored, so the sound starts at 1.00.
     */
    @Test
    void masterSwitchOffIsSavedAndLeavesEverySoundUnmodified() throws Exception {
        writeConfig("soundhandler-overrides.json", "{" + override("minecraft:block.stone.break", true, 0.5, 1) + "}");
        String output = run(OPEN, "click 331 60", "play minecraft:block.stone.break");
        assertTrue(readConfig("soundhandler-config.json").contains("\"enabled\": false"));
        assertTrue(output.contains("sound started minecraft:block.stone.break volume 1.00 pitch 1.00"));
    }

    /**
     * The click at 745,116 opens the first row's editor. From 1.00, the clicks at 475,80 and
     * 363,104 give volume 1.5 and pitch 0.75. The click at 331,175 saves them and goes back to a
     * list whose search box still reads "stone".
     */
    @Test
    void editorSavesTheSoundAndReturnsToTheListWithItsQuery() throws Exception {
        String output = run(OPEN, "type stone", "tick 3", "click 745 116", "click 475 80", "click 363 104",
                "click 331 175", "screen", "play minecraft:block.stone.break");
        assertTrue(lastScreen(output).contains("screen \"Sound Manager\"\nwidget \"stone\""));
        assertTrue(output.contains("sound started minecraft:block.stone.break volume 1.50 pitch 0.75"));
        assertTrue(readConfig("soundhandler-overrides.json").contains("\"volumeMultiplier\": 1.5"));
    }

    /**
     * The click at 475,80 sets 150 % even from a stored 50 %. The preview starts right at the
     * click. After 199 ticks its button still reads Playing... and is inactive, and the 200th tick
     * stops the sound and brings Preview back.
     */
    @Test
    void previewPlaysTheScreenValuesWithoutAClickUntilItsCap() throws Exception {
        writeConfig("soundhandler-overrides.json", "{" + override("minecraft:block.stone.break", true, 0.5, 1) + "}");
        String output = run(OPEN, "type stone", "tick 3", "click 745 116", "click 475 80", "click 331 126",
                "tick 199", "screen", "tick", "screen");
        // The preview is already wrapped, so the stored 50 % is not applied on top of the screen's 150 %.
        assertTrue(output.contains("> click 331 126\nsound started minecraft:block.stone.break volume 1.50 pitch 1.00\n> tick"));
        String[] screens = output.split("> screen");
        assertTrue(screens[1].contains("widget \"Playing...\" at 327,122 size 200x20 inactive"));
        assertTrue(screens[1].endsWith("> tick\nsound stopped minecraft:block.stone.break\n"));
        assertTrue(screens[2].contains("widget \"Preview\" at 327,122 size 200x20\n"));
    }

    /**
     * No screen is opened here. Stone plays at 1.00 × 0.5 = 0.50, and music.game has no entry, so
     * it stays at 1.00.
     */
    @Test
    void gameSoundsFollowTheirOverrides() throws Exception {
        writeConfig("soundhandler-overrides.json", "{" + override("minecraft:block.stone.break", true, 0.5, 1.5) + ","
                + override("minecraft:block.grass.step", false, 2, 1.5) + "}");
        String output = run("play minecraft:block.stone.break", "play minecraft:block.grass.step", "play minecraft:music.game");
        assertTrue(output.contains("sound started minecraft:block.stone.break volume 0.50 pitch 1.50"));
        // A muted sound keeps its override's pitch.
        assertTrue(output.contains("sound started minecraft:block.grass.step volume 0.00 pitch 1.50"));
        assertTrue(output.contains("sound started minecraft:music.game volume 1.00 pitch 1.00"));
    }

    /**
     * The modmenu command opens the manager at once, with no tick needed.
     */
    @Test
    void modMenuOpensANewSoundManager() throws Exception {
        assertTrue(run("modmenu", "screen").contains("screen \"Sound Manager\""));
    }

    @Test
    void dataGenerationMakesOnePack() throws Exception {
        assertTrue(run("datagen").contains("datagen made 1 pack(s)"));
    }
}
