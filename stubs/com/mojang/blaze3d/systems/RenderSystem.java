// Stand-in for Minecraft's RenderSystem.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    /**
     * Ignored here; Minecraft's sets the active shader.
     */
    public static void setShader(Supplier<ShaderInstance> shader) { }
}
