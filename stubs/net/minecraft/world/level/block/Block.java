// Stand-in for Minecraft's block: the tool kinds that mine it and the level its drops need.
package net.minecraft.world.level.block;

import java.util.*;

public class Block {
    /** Kinds, then the level needed for drops (-1: none). Air and any other id are mined best by hand. */
    private static final Map<String, String> TABLE = Map.of("stone", "pickaxe 0", "coal_ore", "pickaxe 0",
            "iron_ore", "pickaxe 1", "diamond_ore", "pickaxe 2", "gold_ore", "pickaxe 2", "obsidian", "pickaxe 3",
            "dirt", "shovel -1", "sand", "shovel -1", "oak_log", "axe -1", "oak_leaves", "hoe shears -1");
    public final List<String> tools;
    public final int level;

    public Block(String path) {
        List<String> words = Arrays.asList(TABLE.getOrDefault(path, "-1").split(" "));
        tools = words.subList(0, words.size() - 1);
        level = Integer.parseInt(words.get(words.size() - 1));
    }
}
