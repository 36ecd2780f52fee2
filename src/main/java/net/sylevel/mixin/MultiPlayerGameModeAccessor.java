/*
 * Exposes the client game mode's private block-breaking state (whether breaking, target position,
 * progress) through getters that Mixin generates.
 */
package net.sylevel.mixin;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MultiPlayerGameMode.class)
public interface MultiPlayerGameModeAccessor {
    /**
     * Callers cast a MultiPlayerGameMode instance to this interface to read these fields.
     */
    @Accessor("isDestroying")
    boolean getIsDestroying();

    @Accessor("destroyBlockPos")
    BlockPos getDestroyBlockPos();

    @Accessor("destroyProgress")
    float getDestroyProgress();
}
