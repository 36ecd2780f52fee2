/*
 * Runs the mod end to end: a test may write a settings file, then the launcher plays its text
 * commands from standard input while all printed output is captured. Assertions check that log,
 * mostly the slot shown after each tick and the packets sent, and often the settings file left
 * behind. Each run gets a new folder and loads the game classes afresh, so no hotbar, selection or
 * listener carries over between tests.
 */
package net.sylevel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Each test plays a session through the launcher in a fresh game folder.
class ToolSwitchTest {
    /**
     * Defaults as saved, with whitespace removed; other expected files are made by replacing its
     * only "true" or its only "4".
     */
    private static final String DEFAULTS = "{\"enabled\":true,\"switchBackDelayTicks\":4}";
    @TempDir
    Path dir;

    /**
     * A null config writes no file; the commands become standard input, one per line, so the
     * game's command loop ends when they run out.
     */
    private String play(String config, String... commands) throws Throwable {
        if (config != null) Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("sylevel.json"), config);
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        // System.out is already the buffer at this point, so error output lands in the returned
        // text too.
        System.setErr(System.out);
        try {
            KnotClient.main(new String[] {"--gameDir", dir.toString()});
        } finally {
            // Restored even on failure so later tests and JUnit print normally.
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(UTF_8);
    }

    private String config() throws IOException {
        return Files.readString(dir.resolve("config/sylevel.json")).replaceAll("\\s", "");
    }

    @Test
    void loadsTheEntrypointsAndMixins() throws Throwable {
        String printed = play(null, "tick", "mods");
        assertTrue(printed.matches("(?s).*Mod Initialized!.*Client Initialized!.*tick 1: slot 0\nscreen: Auto Tool Switcher Config\n.*"), printed);
    }

    @Test
    void switchesToTheBestToolWhileMining() throws Throwable {
        String printed = play(null, "hotbar 1 wooden_pickaxe", "hotbar 2 iron_pickaxe efficiency=3", "mine iron_ore", "tick");
        assertTrue(printed.endsWith("send ServerboundSetCarriedItemPacket[slot=2]\ntick 1: slot 2\n"), printed);
    }

    @ParameterizedTest
    @CsvSource({"0", "4"})
    void switchesBackAfterTheDelay(int delay) throws Throwable {
        // With delay 4, tick 1 shows slot 1 and "tick 5" runs ticks 2 to 6, where only tick 6
        // sends slot 0; with delay 0, tick 2 does it.
        String printed = play("{\"switchBackDelayTicks\":" + delay + "}", "hotbar 1 iron_pickaxe", "mine stone", "tick", "stop", "tick " + (delay + 1));
        assertTrue(printed.endsWith(": slot 1\nsend ServerboundSetCarriedItemPacket[slot=0]\ntick " + (delay + 2) + ": slot 0\n"), printed);
    }

    @Test
    void keyOTurnsItOff() throws Throwable {
        String printed = play(null, "hotbar 1 iron_pickaxe", "press o", "tick", "mine stone", "tick");
        assertTrue(printed.endsWith("overlay: Auto Tool Switcher: §cDisabled\ntick 1: slot 0\ntick 2: slot 0\n"), printed);
        assertEquals(DEFAULTS.replace("true", "false"), config());
    }

    /**
     * Columns are file text, file afterwards and expected slot; the ", " delimiter keeps the JSON
     * commas intact and NONE writes no file, so a disabled file is kept while empty, broken or
     * absent ones become the defaults.
     */
    @ParameterizedTest
    @CsvSource(value = {"{\"enabled\":false}, {\"enabled\":false}, 0", "'', " + DEFAULTS + ", 1", "{broken, " + DEFAULTS + ", 1",
            "NONE, " + DEFAULTS + ", 1"}, nullValues = "NONE", delimiterString = ", ")
    void readsTheSettingsFileOrWritesTheDefaults(String config, String after, int slot) throws Throwable {
        assertTrue(play(config, "hotbar 1 iron_pickaxe", "mine stone", "tick").endsWith("tick 1: slot " + slot + "\n"));
        assertEquals(after, config());
    }

    @Test
    void configScreenFromModMenu() throws Throwable {
        String printed = play(null, "mods", "click 1", "click 2", "click 3");
        // The three clicks toggle to OFF, raise the delay from 4 to 6 ticks (300 ms at 50 ms a
        // tick) and return to Mods; the title's x of 85 is (320 − 25 characters × 6 pixels) / 2.
        assertTrue(printed.matches("(?s).*screen: Auto Tool Switcher Config\ntext \"Auto Tool Switcher: ON\" at 60,90\n.*4 ticks.*"
                + "\"Done\" at 60,150\ntext \"Auto Tool Switcher Config\" at 85,20\n.*: OFF.*6 ticks \\(300 ms.*screen: Mods\n"), printed);
        assertEquals("{\"enabled\":false,\"switchBackDelayTicks\":6}", config());
    }

    /**
     * Items for slots 1 and 2, the block, the expected slot, and the rule that names the test; 0
     * means no switch away from the empty slot 0.
     */
    @ParameterizedTest(name = "{4}")
    @CsvSource(delimiter = '|', textBlock = """
            golden_pickaxe|stone_pickaxe|iron_ore|2|correct for drops before speed
            diamond_pickaxe|iron_pickaxe efficiency=5|stone|1|tier before Efficiency
            golden_pickaxe|stone_pickaxe efficiency=3|coal_ore|2|Efficiency within a tier
            iron_pickaxe fortune=3|iron_pickaxe silk_touch=1|stone|2|Silk Touch first
            iron_pickaxe|iron_pickaxe fortune=1|stone|2|then Fortune
            iron_pickaxe damage=5|iron_pickaxe damage=50|stone|2|the more damaged tool
            golden_pickaxe|copper_pickaxe|coal_ore|2|golden low on ores
            wooden_axe|stick|stone|0|a bare hand best
            iron_pickaxe|diamond_pickaxe|air|0|nothing on air
            """)
    void picksByTheRules(String first, String second, String block, int slot, String rule) throws Throwable {
        assertTrue(play(null, "hotbar 1 " + first, "hotbar 2 " + second, "mine " + block, "tick").endsWith("tick 1: slot " + slot + "\n"));
    }

    @ParameterizedTest
    @CsvSource({"select 4, 4", "press o, 1"})
    void aHandPickedSlotOrTurningOffKeepsTheTool(String command, int slot) throws Throwable {
        // Six ticks pass the four-tick default delay, yet no switch back to slot 0 follows.
        assertTrue(play(null, "hotbar 1 iron_pickaxe", "mine stone", "tick", "stop", command, "tick 6").endsWith("tick 7: slot " + slot + "\n"));
    }

    @ParameterizedTest
    @CsvSource({"1, 2", "12, 15", "20, 0"})
    void delayButtonSnapsToTheNextStep(int from, int to) throws Throwable {
        play("{\"switchBackDelayTicks\":" + from + "}", "mods", "click 2");
        assertEquals(DEFAULTS.replace("4", "" + to), config());
    }
}
