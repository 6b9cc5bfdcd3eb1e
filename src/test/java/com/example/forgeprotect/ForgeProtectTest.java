/*
 * Drives the mod end to end. Each test feeds scripted lines to MinecraftServer.start, which brings
 * up ForgeProtect and ModEvents on the shared Forge event bus, and then checks the printed chat
 * text or the JSON files in the Forgeprotect folder. Those files are wiped before each test, so
 * saved state carries over only between two run calls in one test. Each run begins with Steve at
 * permission level 2, in survival, at 0 64 0.
 */
package com.example.forgeprotect;

import static org.junit.jupiter.api.Assertions.*;

import com.example.forgeprotect.data.DataManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ForgeProtectTest {
    /**
     * Pattern for a timestamp of year, month, day, hour, minute and second, used wherever a
     * recorded time is checked.
     */
    private static final String DATE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
    private MinecraftServer server;

    @BeforeEach
    void freshData() {
        // listFiles gives null while the folder does not exist yet.
        File[] old = new File("Forgeprotect").listFiles();
        if (old != null) for (File file : old) file.delete();
    }

    /** Starts the stand-in server as its main does and returns what the player was shown. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is decoded as UTF-8 so the § colour codes compare intact.
        server = MinecraftServer.start(new String[] {ForgeProtect.class.getName(), "com.example.forgeprotect.events.ModEvents"},
            new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * The TypeToken carries the generic map type that Gson needs and that a plain Class cannot
     * express.
     */
    private static <T> T read(String file, TypeToken<T> type) throws IOException {
        return new Gson().fromJson(Files.readString(Path.of("Forgeprotect", file)), type.getType());
    }

    /**
     * Looks up the entry keyed by "x, y, z", checks its time against DATE, and joins three other
     * fields so one assertEquals compares them. A missing key fails with NullPointerException.
     */
    private static String log(String key) throws IOException {
        DataManager.CompactBlockLog log = read("BlockLogs.json", new TypeToken<Map<String, DataManager.CompactBlockLog>>() {}).get(key);
        assertTrue(log.d.matches(DATE));
        return log.p + ", " + log.m + ", " + log.b;
    }

    @Test
    void logsPlacesAndBreaksKeepingTheLatestAction() throws Exception {
        // At 3 64 3 the break replaces the place, and its entry reads Survival (Break) even though
        // Alex is in creative.
        run("place 1 64 1 Stone", "player Alex 2 creative", "place 2 64 -2 Dirt", "place 3 64 3 Sand", "break 3 64 3 Sand");
        assertEquals("Steve, Survival, Stone", log("1, 64, 1"));
        assertEquals("Alex, Creative, Dirt", log("2, 64, -2"));
        assertEquals("Alex, Survival (Break), Sand", log("3, 64, 3"));
    }

    @Test
    void stickShowsTheLogToOperatorsAndCancelsTheClick() throws Exception {
        String out = run("place 1 64 1 Stone", "use 1 64 1 stick", "use 2 64 2 stick", "use 1 64 1 dirt",
            "player Bob 1 survival", "use 1 64 1 stick", "player Steve 2 survival", "use 1 64 1 stick");
        // Expected output: Steve's stick on 1 64 1 prints the log and 2 64 2 has no history. The
        // dirt use and level-1 Bob print nothing, and then \1 repeats the first line. There is one
        // line per use even though both hands are posted.
        assertTrue(out.matches("(\\[Inspect] Block: Stone \\| By: Steve \\| Mode: Survival \\| Time: " + DATE + "\n)"
            + "\\[Inspect] No history \\(Original World Gen\\)\\.\n\\1"), out);
        // post returns true when the event was cancelled; Steve still holds the stick, so even an
        // off-hand click is cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(server.player, InteractionHand.OFF_HAND, new BlockPos(1, 64, 1))));
    }

    @Test
    void inspectLooksUpTheBlockAtTheFeet() throws Exception {
        // 3.5 64.9 3.5 rounds down to block 3 64 3. 9 64 9 first has no entry, then shows Sand
        // from the break and Dirt from the creative place.
        String out = run("place 3 64 3 Stone", "at 3.5 64.9 3.5", "/inspect", "at 9 64 9", "/inspect",
            "break 9 64 9 Sand", "/inspect", "player Steve 2 creative", "place 9 64 9 Dirt", "/inspect");
        String log = "§6\\[Inspect] §eBlock: §b%s\n§ePlayer: §fSteve\n§eDate: §7" + DATE + "\n§eMode: §a%s\n";
        assertTrue(out.matches(log.formatted("Stone", "Survival") + "§c\\[Inspect] Origin: Original \\(World Gen\\) or Not Recorded\\.\n"
            + log.formatted("Sand", "Survival") + log.formatted("Dirt", "Creative")), out);
    }

    @Test
    void waypointsAreAddedListedAndRemoved() throws Exception {
        String list = "§6--- Waypoints ---\n";
        String home = "§b[home] §7(1,5, 70,0, -2,5) §e[Click to TP] /execute in minecraft:overworld run tp @s 1.50 70.00 -2.50\n";
        // German formatting shows decimal commas, as in 1,5, while the tp command must keep dots.
        Locale.setDefault(Locale.GERMANY);
        try {
            // /waypoints and /waypoint list print the same list.
            assertEquals(list + "§7No waypoints set.\nWaypoint not found.\n§aWaypoint 'home' saved in minecraft:overworld!\n"
                + list + home + list + home + "Waypoint 'home' removed.\n" + list + "§7No waypoints set.\n",
                run("/waypoints", "/waypoint remove home", "at 1.5 70 -2.5", "/waypoint add home", "/waypoint list", "/waypoints",
                    "/waypoint remove home", "/waypoint list"));
        } finally {
            Locale.setDefault(Locale.ROOT);
        }
    }

    @Test
    void respawnPointsAreAppendedButNotClearings() throws Exception {
        // The bare spawn clears the respawn point and adds nothing, leaving two entries with the
        // later point second.
        run("spawn 1 65 2", "spawn", "spawn -3 66 4");
        List<DataManager.RespawnEntry> history = read("RespawnHistory.json", new TypeToken<Map<String, List<DataManager.RespawnEntry>>>() {}).get("Steve");
        assertEquals(2, history.size());
        assertEquals("-3 66 4 minecraft:overworld", history.get(1).x + " " + history.get(1).y + " " + history.get(1).z + " " + history.get(1).dim);
    }

    @Test
    void aNewStartLoadsWhatTheLastSaved() throws Exception {
        run("place 0 64 0 Stone", "/waypoint add home", "spawn 1 64 1");
        // This run loads what the first one saved: /inspect at 0 64 0 finds Stone, home is listed,
        // and the history grows to two.
        String out = run("/inspect", "/waypoints", "spawn 2 64 2");
        assertTrue(out.contains("§bStone") && out.contains("[home]"), out);
        assertEquals(2, read("RespawnHistory.json", new TypeToken<Map<String, List<Object>>>() {}).get("Steve").size());
    }

    @Test
    void playersBelowLevelTwoCanRunNoCommand() throws Exception {
        String out = run("player Bob 1 survival", "/inspect", "/waypoint list", "/waypoint add home", "/waypoints");
        // Each command fails on its first word, because the dispatcher skips literals whose
        // requirement Bob at level 1 fails.
        assertTrue(out.matches("(Unknown or not allowed: \\w+\n){4}"), out);
    }

    @Test
    void placesByOtherEntitiesAndClientSideEventsAreNotLogged() throws Exception {
        run();
        BlockPos pos = new BlockPos(1, 64, 1);
        BlockState stone = new BlockState(new Block("Stone"));
        // A client-side level in the same dimension; its events must not be logged.
        Level client = new Level(true, server.level.m_46472_());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(server.level, pos, stone, new Entity(server.level)));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(client, pos, stone, server.player));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(client, pos, stone, server.player));
        assertTrue(DataManager.blockLogs.isEmpty());
    }

    @Test
    void aDamagedFileIsReportedAndLoadsAsEmpty() throws Exception {
        // Broken JSON must not stop the start. The error goes to System.err, captured here, and
        // the list loads empty.
        Files.writeString(Files.createDirectories(Path.of("Forgeprotect")).resolve("Waypoints.json"), "{broken");
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true, StandardCharsets.UTF_8));
        try {
            assertTrue(run("/waypoints").endsWith("No waypoints set.\n"));
        } finally {
            System.setErr(err);
        }
        assertTrue(errors.toString(StandardCharsets.UTF_8).contains("Error loading Waypoints.json"));
    }
}
