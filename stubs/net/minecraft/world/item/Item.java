// Stand-in for Minecraft's item: <material>_<kind> and shears are tools, any other id is plain.
package net.minecraft.world.item;

import java.util.*;

public class Item {
    private static final List<String> KINDS = List.of("pickaxe", "axe", "shovel", "hoe");
    private static final Map<String, Integer> SPEEDS =
            Map.of("wooden", 2, "stone", 4, "copper", 5, "iron", 6, "diamond", 8, "netherite", 9, "golden", 12);
    private static final Map<String, Integer> LEVELS =
            Map.of("wooden", 0, "golden", 0, "stone", 1, "copper", 1, "iron", 2, "diamond", 3, "netherite", 4);
    /** The tool kind that a block names when that kind mines it; null for a plain item. */
    final String kind;
    final float speed;
    final int level;

    public Item(String path) {
        String[] parts = path.split("_", 2);
        boolean tool = parts.length == 2 && SPEEDS.containsKey(parts[0]) && KINDS.contains(parts[1]);
        boolean shears = path.equals("shears");
        kind = tool ? parts[1] : shears ? path : null;
        speed = tool ? SPEEDS.get(parts[0]) : shears ? 15 : 1;
        level = tool ? LEVELS.get(parts[0]) : 0;
    }
}
