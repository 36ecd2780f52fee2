// Stand-in for Minecraft's client main: runs the entrypoints, then plays typed commands.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.state.BlockState;

public class Main {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Minecraft's main parses many launch options and opens the game window; this one reads only
     * --gameDir, runs the entrypoints, then plays one text command per line from standard input
     * until it ends.
     */
    public static void main(String[] args) throws Exception {
        int gameDir = List.of(args).indexOf("--gameDir");
        FabricLoader loader = FabricLoader.getInstance();
        loader.setGameDir(Path.of(gameDir < 0 ? "" : args[gameDir + 1]));
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        List<ModMenuApi> modMenuEntrypoints = loader.getEntrypoints("modmenu", ModMenuApi.class);
        Minecraft minecraft = new Minecraft();
        Inventory inventory = minecraft.player.getInventory();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int ticks = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "hotbar" -> inventory.setItem(Integer.parseInt(words[1]), stack(minecraft, words));
                    case "select" -> inventory.setSelectedSlot(Objects.checkIndex(Integer.parseInt(words[1]), 9));
                    case "mine" -> {
                        Identifier id = Identifier.withDefaultNamespace(words[1]);
                        minecraft.player.level().setBlock(POS, new BlockState(BuiltInRegistries.BLOCK.getValue(id)));
                        // Mining only records the position in the game mode; no block breaks and
                        // no packet goes out.
                        minecraft.gameMode.startDestroyBlock(POS);
                    }
                    case "stop" -> minecraft.gameMode.stopDestroyBlock();
                    case "tick" -> {
                        for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                            // A tick here only runs the end-of-tick listeners and prints the
                            // selected slot, with no game logic in between.
                            ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(minecraft));
                            System.out.println("tick " + ++ticks + ": slot " + inventory.getSelectedSlot());
                        }
                    }
                    case "press" -> {
                        if (!words[1].matches("[a-zA-Z]")) throw new IllegalArgumentException(words[1]);
                        KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
                    }
                    case "mods" -> {
                        for (ModMenuApi api : modMenuEntrypoints) {
                            minecraft.setScreen(api.getModConfigScreenFactory().create(new Screen(Component.literal("Mods")) {}));
                        }
                    }
                    case "click" -> Optional.ofNullable(minecraft.screen).orElseThrow().children().get(Integer.parseInt(words[1]) - 1).onPress();
                    default -> throw new IllegalArgumentException(words[0]);
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException | NoSuchElementException e) {
                System.out.println("unknown command: " + line);
                continue;
            }
            if (minecraft.screen != null && words[0].matches("mods|click")) {
                minecraft.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
            }
        }
    }

    /** An item with options ENCHANTMENT=LEVEL, from the world's registry, and damage=N. */
    private static ItemStack stack(Minecraft minecraft, String[] words) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(words[2])));
        Map<Holder<Enchantment>, Integer> levels = new HashMap<>();
        for (int i = 3; i < words.length; i++) {
            String[] option = words[i].split("=");
            int value = Integer.parseInt(option[1]);
            if (option[0].equals("damage")) {
                stack.setDamageValue(value);
            } else {
                levels.put(minecraft.player.level().registryAccess().lookup(Registries.ENCHANTMENT).orElseThrow()
                        .get(Enchantments.key(option[0])).orElseThrow(), value);
            }
        }
        stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
        return stack;
    }
}
