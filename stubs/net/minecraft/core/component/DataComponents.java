// Stand-in for Minecraft's data components, keyed by their value's class.
package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    public static final Class<ItemEnchantments> ENCHANTMENTS = ItemEnchantments.class;
}
