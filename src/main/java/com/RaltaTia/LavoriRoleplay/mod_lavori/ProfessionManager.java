/*
 * Keeps a static map from lowercase profession name to a list of item registry ids, loaded from
 * and saved to config/professions.json with pretty-printed Gson. Each change made through
 * createProfession, deleteProfession or setProfessionItems writes the whole map back to the file.
 * ModEvents uses getRequiredProfession to find which profession an item needs. ProfessionCommand
 * uses the remaining methods, and getPlayersWithJob looks for the same "job_<name>" strings that
 * assign writes.
 */
package com.RaltaTia.LavoriRoleplay.mod_lavori;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class ProfessionManager {
    /**
     * A relative path, so the file is resolved against the server's working directory.
     */
    private static final String FILE_PATH = "config/professions.json";

    private static Map<String, List<String>> professions = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static List<String> getPlayersWithJob(String job, MinecraftServer server) {
        List<String> names = new ArrayList<>();
        String searchTag = "job_" + job.toLowerCase();

        server.m_6846_().m_11314_().forEach(player -> {
            if (player.m_19880_().contains(searchTag)) {
                names.add(player.m_7755_().getString());
            }
        });
        return names;
    }

    public static void load() {
        File file = new File(FILE_PATH);
        // The config directory is created if missing, so the first save can write its file.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Map<String, List<String>> loaded = GSON.fromJson(reader, new TypeToken<Map<String, List<String>>>(){}.getType());
                // Gson returns null for an empty file, and in that case the existing in-memory map
                // is kept.
                if (loaded != null) professions = loaded;
            } catch (IOException e) { e.printStackTrace(); }
        }
    }

    public static void save() {
        // Overwrites the whole file on each call; an IOException is only printed and the in-memory
        // change stays.
        try (Writer writer = new FileWriter(FILE_PATH)) {
            GSON.toJson(professions, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    public static boolean createProfession(String job) {
        if (professions.containsKey(job.toLowerCase())) return false;
        professions.put(job.toLowerCase(), new ArrayList<>());
        save();
        return true;
    }

    public static boolean deleteProfession(String job) {
        if (professions.remove(job.toLowerCase()) != null) {
            save();
            return true;
        }
        return false;
    }

    public static void setProfessionItems(String job, List<String> items) {
        professions.put(job.toLowerCase(), items);
        save();
    }

    public static List<String> getItemsForProfession(String job) {
        // The default list for an unknown job is not stored, so items added to it are lost.
        return professions.getOrDefault(job.toLowerCase(), new ArrayList<>());
    }

    public static String getRequiredProfession(String itemId) {
        for (Map.Entry<String, List<String>> entry : professions.entrySet()) {
            // If an item id is listed under two professions, the first entry in HashMap iteration
            // order wins.
            if (entry.getValue().contains(itemId)) return entry.getKey();
        }
        return null;
    }

    public static Set<String> getAllJobs() {
        // Returns the live key set, so callers see later creations and deletions without asking
        // again.
        return professions.keySet();
    }
}
