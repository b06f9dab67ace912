// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public LocalPlayer player;
    public Screen screen;
    public static Minecraft getInstance() { return INSTANCE; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Uses a fixed 427 by 240 size in this stub, while Minecraft passes the window's scaled
        // width and height.
        if (screen != null) screen.init(this, 427, 240);
    }
}
