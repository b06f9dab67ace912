// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;

public class Font {
    public final List<String> drawn = new ArrayList<>();
    /**
     * Counts six units per character in this stub, while Minecraft adds up each glyph's own width.
     */
    public int width(Component text) { return text.getString().length() * 6; }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource bufferSource, DisplayMode mode, int backgroundColor, int packedLight) {
        drawn.add(text.getString());
        return (int) x + width(text);
    }

    public enum DisplayMode {
        NORMAL
    }
}
