// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        strings.add(text.getString());
        return x + font.width(text);
    }

    /**
     * Empty in this stub, while Minecraft fills the rectangle.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) { }
}
