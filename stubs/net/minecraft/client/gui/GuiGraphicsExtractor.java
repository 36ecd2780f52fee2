// Stand-in for Minecraft's drawing target: prints each text and where.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.println("text \"" + text.getString() + "\" at " + x + "," + y);
    }
}
