// Stand-in for Minecraft's client game mode: the block being mined.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;

public class MultiPlayerGameMode {
    private boolean isDestroying;
    private BlockPos destroyBlockPos;
    private float destroyProgress;

    public void startDestroyBlock(BlockPos pos) {
        isDestroying = true;
        destroyBlockPos = pos;
    }

    public void stopDestroyBlock() {
        isDestroying = false;
    }
}
