// Stand-in for Minecraft's LevelRenderer.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    /**
     * Ignores level and position in this stub, while Minecraft reads the light at that block.
     */
    public static int getLightColor(Level level, BlockPos pos) { return 0xF000F0; }
}
