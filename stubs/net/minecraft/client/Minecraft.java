// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public final LocalPlayer player = new LocalPlayer(new Inventory(), new Level());
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public Screen screen;
    private final ClientPacketListener connection = new ClientPacketListener();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /**
     * Prints the title and lays the screen out at a fixed 320 by 240; Minecraft uses the scaled
     * window size.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        System.out.println("screen: " + screen.getTitle().getString());
        screen.init(this, 320, 240);
    }
}
