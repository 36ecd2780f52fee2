// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;

/**
 * A record here, unlike Minecraft's player entity class.
 */
public record LocalPlayer(Inventory inventory, Level level) {
    public Inventory getInventory() {
        return inventory;
    }
}
