/*
 * Settings screen with two buttons that edit the shared config directly and save after every
 * click, plus a Done button that returns to the parent screen. Each click rebuilds its button's
 * label from the config, so the labels match what is stored. The buttons are centered around the
 * middle of the screen, with the title drawn above them.
 */
package net.sylevel.config;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ToolSwitchConfigScreen extends Screen {
    private final Screen parent;
    private Button toggleButton;
    private Button delayButton;

    public ToolSwitchConfigScreen(Screen parent) {
        super(Component.literal("Auto Tool Switcher Config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.toggleButton = Button.builder(getToggleMessage(), btn -> {
            ToolSwitchConfig config = ToolSwitchConfig.get();
            config.enabled = !config.enabled;
            config.save();
            btn.setMessage(getToggleMessage());
        }).bounds(this.width / 2 - 100, this.height / 2 - 30, 200, 20).build();
        this.addRenderableWidget(this.toggleButton);

        this.delayButton = Button.builder(getDelayMessage(), btn -> {
            ToolSwitchConfig config = ToolSwitchConfig.get();
            int current = config.switchBackDelayTicks;
            int next;
            // Steps the delay through the cycle 0, 2, 4, 6, 8, 10, 15, 20 and back to 0. A stored
            // value between steps moves up to the next one, so 3 becomes 4, and anything 20 or
            // above wraps to 0.
            if (current < 2) next = 2;
            else if (current < 4) next = 4;
            else if (current < 6) next = 6;
            else if (current < 8) next = 8;
            else if (current < 10) next = 10;
            else if (current < 15) next = 15;
            else if (current < 20) next = 20;
            else next = 0;
            
            config.switchBackDelayTicks = next;
            config.save();
            btn.setMessage(getDelayMessage());
        }).bounds(this.width / 2 - 100, this.height / 2 - 5, 200, 20).build();
        this.addRenderableWidget(this.delayButton);

        this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> this.minecraft.setScreen(this.parent))
                .bounds(this.width / 2 - 100, this.height / 2 + 30, 200, 20).build());
    }

    private Component getToggleMessage() {
        boolean enabled = ToolSwitchConfig.get().enabled;
        return Component.literal("Auto Tool Switcher: " + (enabled ? "ON" : "OFF"));
    }

    private Component getDelayMessage() {
        int ticks = ToolSwitchConfig.get().switchBackDelayTicks;
        // Converts at 50 ms per tick, the game's 20 ticks per second, so 15 ticks shows as 750 ms.
        int ms = ticks * 50;
        return Component.literal("Switch Back Delay: " + ticks + " ticks (" + ms + " ms)");
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Lets the base screen handle its widgets first, then centers the title at height 20 by
        // shifting it left by half its measured width.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.text(this.font, this.title, this.width / 2 - this.font.width(this.title) / 2, 20, -1, true);
    }
}
