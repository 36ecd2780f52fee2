package net.sylevel.mixin;

import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Cast an Inventory to this interface to read and set its private selected hotbar slot.
 */
@Mixin(Inventory.class)
public interface InventoryAccessor {
    @Accessor("selected")
    int getSelectedSlot();

    @Accessor("selected")
    void setSelectedSlot(int slot);
}
