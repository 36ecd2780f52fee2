// Stand-in for Fabric Loader: the config folder and the entrypoints of fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A mod without this key stops the call with a NullPointerException, while Fabric Loader gives
     * an empty list.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : readJson(getClass().getClassLoader(), "fabric.mod.json")) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                entrypoints.add(type.cast(getClass().getClassLoader().loadClass(name.getAsString()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    /** Each resource of that name on the class path, parsed as a JSON object. */
    public static List<JsonObject> readJson(ClassLoader loader, String name) {
        List<JsonObject> objects = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(name))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    objects.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return objects;
    }
}
