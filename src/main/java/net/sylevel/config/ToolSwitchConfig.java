/*
 * Holds the mod's two settings in one lazily loaded instance, stored as pretty-printed JSON in the
 * loader's config folder. The key binding and the settings screen both change fields on that
 * shared instance and then call save.
 */
package net.sylevel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.loader.api.FabricLoader;

public class ToolSwitchConfig {
    private static final File FILE = FabricLoader.getInstance().getConfigDir().resolve("sylevel.json").toFile();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean enabled = true;
    public int switchBackDelayTicks = 4;

    private static ToolSwitchConfig instance;

    public static ToolSwitchConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * Falls back to defaults, and writes them out, when the file is missing, cannot be read or
     * parsed, or parses to null; read errors are swallowed.
     */
    public static ToolSwitchConfig load() {
        if (FILE.exists()) {
            try (FileReader reader = new FileReader(FILE)) {
                ToolSwitchConfig config = GSON.fromJson(reader, ToolSwitchConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (Exception e) {
            }
        }
        ToolSwitchConfig config = new ToolSwitchConfig();
        config.save();
        return config;
    }

    /**
     * Overwrites the whole file; write failures are ignored, so a change still applies in memory
     * for this session.
     */
    public void save() {
        try (FileWriter writer = new FileWriter(FILE)) {
            GSON.toJson(this, writer);
        } catch (Exception e) {
        }
    }
}
