/*
 * Switches the hotbar to the most suitable tool while the player is breaking a block, then returns
 * to the slot held before once mining stops. A handler at the end of every client tick reads the
 * toggle key and the mining state through the accessor interfaces. It calls findBestToolSlot,
 * which ranks hotbar items with isBetterTool and its tier and enchantment helpers, and it changes
 * slots through switchToSlot. Three static fields carry the switch state from one tick to the
 * next, with -1 meaning nothing is tracked or no countdown is running.
 */
package net.sylevel;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.sylevel.config.ToolSwitchConfig;
import net.sylevel.mixin.InventoryAccessor;
import net.sylevel.mixin.MultiPlayerGameModeAccessor;

import org.lwjgl.glfw.GLFW;

public class ToolSwitchModClient implements ClientModInitializer {
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("sylevel", "category"));
    public static KeyMapping toggleKey;

    /**
     * Slot held before the first automatic switch of a mining run; later switches in the same run
     * leave it alone, so the return always goes back to it.
     */
    public static int originalSlot = -1;
    /**
     * Slot last selected automatically; if the selected slot differs from it, the player is
     * treated as having changed slots by hand.
     */
    public static int lastAutoSwitchedSlot = -1;
    /**
     * Ticks left before switching back; loaded from the config on the first tick without mining
     * and counted down, -1 when idle.
     */
    public static int delayTicksRemaining = -1;

    @Override
    public void onInitializeClient() {
        ToolSwitchMod.LOGGER.info("Tool Switcher Client Initialized!");
        
        // Register keybinding
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.sylevel.toggle",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_O, // Default key: 'O'
                CATEGORY
        ));

        // Register tick event to check game state and handle auto-switch
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing to do outside a world, since both the player and the game mode are needed
            // below.
            if (client.player == null || client.gameMode == null) return;

            // Toggle logic
            while (toggleKey.consumeClick()) {
                // Runs once per press queued since the last tick, each press flipping the setting
                // and saving it, so two presses in one tick leave it unchanged.
                ToolSwitchConfig config = ToolSwitchConfig.get();
                config.enabled = !config.enabled;
                config.save();
                
                // Show the new state as a vanilla overlay message
                client.gui.setOverlayMessage(
                        Component.literal("Auto Tool Switcher: " + (config.enabled ? "§aEnabled" : "§cDisabled")), 
                        false
                );
            }

            // Exit early if disabled
            if (!ToolSwitchConfig.get().enabled) {
                // Disabling drops the tracked state without switching back, so the player keeps
                // whatever slot is currently selected.
                if (originalSlot != -1) {
                    originalSlot = -1;
                    lastAutoSwitchedSlot = -1;
                }
                delayTicksRemaining = -1;
                return;
            }

            // Stop tracking if the player manually switched away from the auto-selected slot
            int currentSlot = ((InventoryAccessor) client.player.getInventory()).getSelectedSlot();
            // Applies only while a switch is tracked: if the selected slot is no longer the
            // auto-picked one, tracking is dropped so no later switch back overrides the slot the
            // player chose.
            if (originalSlot != -1 && currentSlot != lastAutoSwitchedSlot) {
                originalSlot = -1;
                lastAutoSwitchedSlot = -1;
                delayTicksRemaining = -1;
            }

            MultiPlayerGameModeAccessor accessor = (MultiPlayerGameModeAccessor) client.gameMode;
            boolean isMining = accessor.getIsDestroying();

            // While a block is being broken any countdown is cancelled, so resuming mining during
            // the delay postpones the switch back until the next stop.
            if (isMining) {
                // Reset delay counter if we are mining again
                delayTicksRemaining = -1;
                
                BlockPos pos = accessor.getDestroyBlockPos();
                if (pos != null) {
                    BlockState state = client.player.level().getBlockState(pos);
                    if (!state.isAir()) {
                        int bestSlot = findBestToolSlot(client.player, state);
                        // No switch when no hotbar tool beats a bare hand (-1) or the best one is
                        // already held; only the first switch of a run records originalSlot.
                        if (bestSlot != -1 && bestSlot != currentSlot) {
                            if (originalSlot == -1) {
                                originalSlot = currentSlot;
                            }
                            lastAutoSwitchedSlot = bestSlot;
                            switchToSlot(client.player, bestSlot);
                        }
                    }
                }
            } else {
                // Not mining anymore.
                if (originalSlot != -1) {
                    // With a delay of 4, the first idle tick loads 4 and lowers it to 3, the next
                    // three ticks bring it to 0, and the fifth idle tick switches back; a delay of
                    // 0 switches back on the first idle tick.
                    if (delayTicksRemaining == -1) {
                        delayTicksRemaining = ToolSwitchConfig.get().switchBackDelayTicks;
                    }
                    
                    if (delayTicksRemaining > 0) {
                        delayTicksRemaining--;
                    } else {
                        // Delay finished. Switch back.
                        switchToSlot(client.player, originalSlot);
                        // All three fields go back to -1 so the next mining run starts fresh.
                        originalSlot = -1;
                        lastAutoSwitchedSlot = -1;
                        delayTicksRemaining = -1;
                    }
                }
            }
        });
    }

    /**
     * Tells the server about the new slot and then sets it on the client, so both sides agree on
     * the held item; without a connection only the client-side slot changes.
     */
    private static void switchToSlot(LocalPlayer player, int slot) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.getConnection() != null) {
            mc.getConnection().send(new ServerboundSetCarriedItemPacket(slot));
        }
        ((InventoryAccessor) player.getInventory()).setSelectedSlot(slot);
    }

    /**
     * Scans hotbar slots 0 to 8, skipping empty stacks and items isTool rejects. The first tool
     * found becomes the starting best, and a later one replaces it only when isBetterTool returns
     * true, so equal tools keep the lowest slot.
     */
    private static int findBestToolSlot(LocalPlayer player, BlockState state) {
        RegistryAccess registryAccess = player.level().registryAccess();
        
        int bestSlot = -1;
        ItemStack bestStack = ItemStack.EMPTY;

        for (int i = 0; i < 9; i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty() || !isTool(stack)) continue;

            if (bestSlot == -1) {
                bestSlot = i;
                bestStack = stack;
                continue;
            }

            if (isBetterTool(stack, bestStack, state, registryAccess)) {
                bestSlot = i;
                bestStack = stack;
            }
        }
        
        // Even the winner is dropped when its speed on this block is at most 1.0, the bare-hand
        // speed, and -1 tells the caller to keep the current slot.
        if (bestSlot != -1) {
            // check if it's strictly better than hand
            float bestSpeed = bestStack.getDestroySpeed(state);
            if (bestSpeed <= 1.0f) return -1; // Bare hand is best
        }
        return bestSlot;
    }

    /**
     * Classifies by registry path alone, so an item from any namespace counts if its path has one
     * of these suffixes or is exactly shears.
     */
    private static boolean isTool(ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id != null) {
            String path = id.getPath().toLowerCase();
            return path.endsWith("_pickaxe") || path.endsWith("_axe") || path.endsWith("_shovel") || path.endsWith("_hoe") || path.equals("shears");
        }
        return false;
    }

    /**
     * Returns true only when a should replace b. Criteria run in a fixed order and the method
     * returns at the first that separates the stacks: correct tool for drops (only if the block
     * requires one), speed above bare hand, tier rank, Efficiency-adjusted speed, Silk Touch and
     * Fortune, Efficiency level, then damage; identical stacks give false.
     */
    private static boolean isBetterTool(ItemStack a, ItemStack b, BlockState state, RegistryAccess registryAccess) {
        // 1. Must be the correct tool for drop if required
        if (state.requiresCorrectToolForDrops()) {
            boolean correctA = a.isCorrectToolForDrops(state);
            boolean correctB = b.isCorrectToolForDrops(state);
            if (correctA != correctB) return correctA;
        }

        // 2. Destroy speed
        float speedA = a.getDestroySpeed(state);
        float speedB = b.getDestroySpeed(state);
        
        boolean isToolA = speedA > 1.0f;
        boolean isToolB = speedB > 1.0f;
        if (isToolA != isToolB) return isToolA;
        // If neither beats a bare hand, neither is preferred and no further criteria are checked.
        if (!isToolA) return false; // Neither is efficient vs bare hand

        // 3. Tool Tier Rank (Wood < Stone < Copper < Gold < Iron < Diamond < Netherite)
        int tierA = getTierRank(a, state);
        int tierB = getTierRank(b, state);
        // Tier outranks speed, so an iron tool (rank 5) beats a stone tool (rank 2) even when the
        // stone one carries more Efficiency.
        if (tierA != tierB) return tierA > tierB;

        // 4. Efficiency Enchantment adjusted speed
        // Efficiency adds (level * level + 1) to the speed
        float actualSpeedA = speedA;
        int effA = getEnchantmentLevel(a, Enchantments.EFFICIENCY, registryAccess);
        // For example, a base speed of 6 with Efficiency II gives 6 + 4 + 1 = 11; level 0 adds
        // nothing.
        if (effA > 0) actualSpeedA += (effA * effA) + 1;

        float actualSpeedB = speedB;
        int effB = getEnchantmentLevel(b, Enchantments.EFFICIENCY, registryAccess);
        if (effB > 0) actualSpeedB += (effB * effB) + 1;

        if (actualSpeedA != actualSpeedB) return actualSpeedA > actualSpeedB;

        // 5. Silk Touch / Fortune
        int silkA = getEnchantmentLevel(a, Enchantments.SILK_TOUCH, registryAccess);
        int silkB = getEnchantmentLevel(b, Enchantments.SILK_TOUCH, registryAccess);
        
        int fortA = getEnchantmentLevel(a, Enchantments.FORTUNE, registryAccess);
        int fortB = getEnchantmentLevel(b, Enchantments.FORTUNE, registryAccess);
        
        boolean hasSilkA = silkA > 0;
        boolean hasSilkB = silkB > 0;
        boolean hasFortA = fortA > 0;
        boolean hasFortB = fortB > 0;

        // Silk Touch wins over its absence whatever the Fortune levels are.
        if (hasSilkA != hasSilkB) return hasSilkA;
        if (!hasSilkA && !hasFortA == hasFortB) {
             return hasFortA;
        }

        // 6. Efficiency level / Damage durability
        if (effA != effB) return effA > effB;
        
        int damageA = a.getDamageValue();
        int damageB = b.getDamageValue();
        if (damageA != damageB) return damageA > damageB; // Prefer the more damaged tool

        return false;
    }
    
    // Ranks tools by material prefix; golden tools rank low on ore blocks.
    private static int getTierRank(ItemStack stack, BlockState state) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id != null) {
            String path = id.getPath().toLowerCase();
            // Paths without any of these prefixes, such as shears, fall through to rank 0 and lose
            // to every ranked tool.
            if (path.startsWith("wooden_")) return 1;
            if (path.startsWith("stone_")) return 2;
            if (path.startsWith("copper_")) return 3;
            // On blocks isOre accepts, golden tools drop to rank 2 and tie stone; elsewhere they
            // sit at 4, between copper and iron.
            if (path.startsWith("golden_")) {
                return isOre(state) ? 2 : 4;
            }
            if (path.startsWith("iron_")) return 5;
            if (path.startsWith("diamond_")) return 6;
            if (path.startsWith("netherite_")) return 7;
        }
        return 0; // Tools without a known tier
    }

    // Quick heuristic for ore blocks.
    private static boolean isOre(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (id != null) {
            String path = id.getPath().toLowerCase();
            return path.contains("ore") || path.contains("deepslate_") || path.contains("ancient_debris");
        }
        return false;
    }

    /**
     * Resolves the enchantment key through the world's registry before reading the stack's
     * enchantment component; a missing registry, a missing enchantment or a stack without
     * enchantments all give 0, which callers read as not enchanted.
     */
    private static int getEnchantmentLevel(ItemStack stack, ResourceKey<Enchantment> enchantmentKey, RegistryAccess registryAccess) {
        Optional<Registry<Enchantment>> lookup = registryAccess.lookup(Registries.ENCHANTMENT);
        if (lookup.isPresent()) {
            Optional<Holder.Reference<Enchantment>> holderOpt = lookup.get().get(enchantmentKey);
            if (holderOpt.isPresent()) {
                ItemEnchantments enchantments = stack.get(DataComponents.ENCHANTMENTS);
                if (enchantments != null) {
                    return enchantments.getLevel(holderOpt.get());
                }
            }
        }
        return 0;
    }
}
