// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public Block getBlock() {
        return block;
    }

    /**
     * Misses cave and void air, unlike Minecraft.
     */
    public boolean isAir() {
        return BuiltInRegistries.BLOCK.getKey(block).getPath().equals("air");
    }

    public boolean requiresCorrectToolForDrops() {
        return block.level >= 0;
    }
}
