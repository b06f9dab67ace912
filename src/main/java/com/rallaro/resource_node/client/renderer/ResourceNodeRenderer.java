/*
 * Draws, above each resource node that holds a template item, a half-size copy of that item and a
 * text label. The item spins and bobs with game time, and the label turns to face the camera
 * around the vertical axis. The label shows the ticks left until the next output, formatted as
 * time. When energy is enabled and stored energy is below the cost, it shows an energy warning in
 * red instead. Nothing is drawn when rendering is disabled in config or the slot is empty. Both
 * the item and the label use the light level of the block above.
 */
package com.rallaro.resource_node.client.renderer;

import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;
import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.util.TimeFormatUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ResourceNodeRenderer implements BlockEntityRenderer<ResourceNodeBlockEntity> {
    public ResourceNodeRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(@NotNull ResourceNodeBlockEntity be, float partialTick, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource bufferSource, int packedLight, int combinedOverlay) {
        if (!RNConfig.RENDER_ENABLED.get()) return;

        ItemStack template = be.inventory.getStackInSlot(0);
        if (template.isEmpty()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();

        // Game ticks plus the partial tick give smooth motion between ticks. Without a level, time
        // stays at 0 and the item does not move.
        float time = be.getLevel() != null ? be.getLevel().getGameTime() + partialTick : 0;
        // The item turns 2 degrees per tick, so one full turn takes 180 ticks.
        float rotationY = (time * 2F) % 360F;
        // The sine has a period of 2π/0.08, about 78.5 ticks, and an amplitude of ±0.05 blocks.
        // The same offset is applied to the item and the text, so they move together.
        float bobOffset = (float) Math.sin(time * 0.08) * 0.05F;

        // 使用方块上方的光照
        int light = LevelRenderer.getLightColor(be.getLevel(), be.getBlockPos().above());

        // 渲染物品本身
        poseStack.pushPose();
        // The item is centred in the block's X and Z. Its height comes from the config.
        poseStack.translate(0.5, RNConfig.RENDER_ITEM_Y.get() + bobOffset, 0.5);
        poseStack.scale(0.5f, 0.5f, 0.5f);
        poseStack.mulPose(Axis.YP.rotationDegrees(rotationY));

        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        mc.getItemRenderer().renderStatic(
                template,
                ItemDisplayContext.FIXED,
                light,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                bufferSource,
                be.getLevel(),
                0
        );
        poseStack.popPose();

        // 渲染剩余时间文本
        Component text;
        int textColor;

        if (RNConfig.ENERGY_ENABLED.get() && be.getEnergyStored() < be.getEnergyCost()) {
            text = Component.translatable("tooltip.resource_node.energy_insufficient");
            textColor = 0xFF5555;
        } else {
            // The value is clamped so that a timer past the interval shows 0. For example, an
            // interval of 100 with a timer of 30 shows 70 ticks.
            int remaining = Math.max(0, be.getSpeedInterval() - be.getTickTimer());
            text = TimeFormatUtil.formatTicks(remaining);
            textColor = 0xFFFFFF;
        }

        float scale = 0.025f;
        // This is the text width in block units at the draw scale, used to centre the label.
        float textWidth = mc.font.width(text) * scale;

        // 计算相机方向，使文字始终面向玩家
        double dx = mc.gameRenderer.getMainCamera().getPosition().x - (be.getBlockPos().getX() + 0.5);
        double dz = mc.gameRenderer.getMainCamera().getPosition().z - (be.getBlockPos().getZ() + 0.5);
        // atan2 gives the camera's angle from the block centre in the XZ plane, converted here to
        // a yaw. For a camera straight along +Z, atan2 gives 90°, so the yaw is 0.
        float cameraYaw = -((float) Math.toDegrees(Math.atan2(dz, dx)) - 90F);

        poseStack.pushPose();
        poseStack.translate(0.5, RNConfig.RENDER_TEXT_Y.get() + bobOffset, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(cameraYaw));
        // The half-width shift comes after the rotation, so the text stays centred on the vertical
        // axis whatever the yaw.
        poseStack.translate(-textWidth / 2.0, 0.0, 0.0);
        // The negative Y scale flips the glyphs, because the font draws with y increasing
        // downward.
        poseStack.scale(scale, -scale, scale);

        // The text is drawn with a shadow and with the same light value as the item.
        mc.font.drawInBatch(text, 0, 0, textColor, true, poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, light);
        poseStack.popPose();
    }
}
