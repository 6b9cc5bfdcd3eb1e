/*
 * Holds the mod's persistent state in three public static maps and mirrors each one to a
 * pretty-printed JSON file with Gson, in a directory relative to the working directory. init
 * creates the directory and then loads. Callers change the maps directly and then call saveAll,
 * which rewrites all three files. loadAll replaces the map objects, so code must read the fields
 * afresh rather than keep references to them.
 */
package com.example.forgeprotect.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String DIR_NAME = "Forgeprotect";

    /**
     * Keyed by block position string, with one entry per position, so a later break or place
     * overwrites the earlier record.
     */
    public static Map<String, CompactBlockLog> blockLogs = new HashMap<>();
    public static Map<String, List<RespawnEntry>> respawnHistory = new HashMap<>();
    public static Map<String, WaypointEntry> waypoints = new HashMap<>();

    /**
     * Gson writes these fields under their names p, d, m and b, so renaming them changes the JSON
     * keys and existing files would load with those fields null.
     */
    public static class CompactBlockLog {
        public String p, d, m, b; 
        public CompactBlockLog(String p, String d, String m, String b) { this.p=p; this.d=d; this.m=m; this.b=b; }
    }

    public static class RespawnEntry {
        public String name, uuid, dim, date; public int x, y, z;
        public RespawnEntry(String name, String uuid, int x, int y, int z, String dim, String date) { this.name=name; this.uuid=uuid; this.x=x; this.y=y; this.z=z; this.dim=dim; this.date=date; }
    }

    public static class WaypointEntry {
        public double x, y, z; public String dim;
        public WaypointEntry(double x, double y, double z, String dim) { this.x=x; this.y=y; this.z=z; this.dim=dim; }
    }

    public static void init() { new File(DIR_NAME).mkdirs(); loadAll(); }

    public static void saveAll() {
        saveJson("BlockLogs.json", blockLogs);
        saveJson("RespawnHistory.json", respawnHistory);
        saveJson("Waypoints.json", waypoints);
    }

    private static void saveJson(String filename, Object data) {
        try (FileWriter writer = new FileWriter(new File(DIR_NAME, filename))) { GSON.toJson(data, writer); } 
        catch (IOException e) { e.printStackTrace(); }
    }

    public static void loadAll() {
        blockLogs = loadJson("BlockLogs.json", new TypeToken<Map<String, CompactBlockLog>>(){}.getType());
        // loadJson returns null for a missing, unreadable or empty file, and each map then starts
        // empty.
        if (blockLogs == null) blockLogs = new HashMap<>();

        respawnHistory = loadJson("RespawnHistory.json", new TypeToken<Map<String, List<RespawnEntry>>>(){}.getType());
        if (respawnHistory == null) respawnHistory = new HashMap<>();

        waypoints = loadJson("Waypoints.json", new TypeToken<Map<String, WaypointEntry>>(){}.getType());
        if (waypoints == null) waypoints = new HashMap<>();
    }

    private static <T> T loadJson(String filename, Type type) {
        File file = new File(DIR_NAME, filename);
        if (!file.exists()) return null;
        try (FileReader reader = new FileReader(file)) { return GSON.fromJson(reader, type); }
        catch (Exception e) { 
            System.err.println("[ForgeProtect] Error loading " + filename + ". Resetting file.");
            // The file is not touched here; the next saveAll overwrites it with the empty map.
            return null; 
        }
    }
}
