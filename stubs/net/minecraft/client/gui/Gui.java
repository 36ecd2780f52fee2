// Stand-in for Minecraft's overlay: prints its message.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    public void setOverlayMessage(Component message, boolean animateColor) {
        System.out.println("overlay: " + message.getString());
    }
}
