// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Only a null item counts as empty here; Minecraft also treats air and a zero count as empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }

    public <T> void set(Class<T> type, T value) {
        components.put(type, value);
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public float getDestroySpeed(BlockState state) {
        return mines(state) ? item.speed : 1;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return mines(state) && item.level >= state.getBlock().level;
    }

    private boolean mines(BlockState state) {
        return !isEmpty() && item.kind != null && state.getBlock().tools.contains(item.kind);
    }
}
