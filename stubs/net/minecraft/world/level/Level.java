// Stand-in for Minecraft's world: placed blocks, air elsewhere, and its enchantments.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess(Map.of(Registries.ENCHANTMENT,
            new Registry<>(path -> List.of("efficiency", "silk_touch", "fortune").contains(path) ? new Enchantment() : null)));

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public BlockState getBlockState(BlockPos pos) {
        // Any unset position gives plain air; Minecraft gives void air outside build height.
        return blocks.getOrDefault(pos, new BlockState(BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("air"))));
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }
}
