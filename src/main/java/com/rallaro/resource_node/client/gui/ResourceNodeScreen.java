package com.rallaro.resource_node.client.gui;

import com.rallaro.resource_node.client.menu.ResourceNodeMenu;
import com.rallaro.resource_node.network.ResourceNodeAdjustPayload;
import com.rallaro.resource_node.util.TimeFormatUtil;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the node's synced interval, count and energy, with − and + buttons that ask the server to
 * change the interval or the count. Laid out over ResourceNodeMenu's 176×166 slots.
 */
@OnlyIn(Dist.CLIENT)
public class ResourceNodeScreen extends AbstractContainerScreen<ResourceNodeMenu> {
    /**
     * Shared x of the title and the interval and count labels, right of the node slot.
     */
    private static final int LABEL_X = 50;
    private static final int TEXT_COLOR = 0x404040;
    /**
     * 8 + 160 leaves the same 8 px margin on both sides of the 176 px wide image.
     */
    private static final int BAR_WIDTH = 160;

    public ResourceNodeScreen(ResourceNodeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Moved right of the node slot at 26,12, which the default title position overlaps.
        titleLabelX = LABEL_X;
    }

    @Override
    protected void init() {
        super.init();
        // Button rows at y 16 and 36; their labels are drawn 5 px lower, at 21 and 41, beside the
        // 18 px buttons.
        addAdjustButtons(ResourceNodeAdjustPayload.Mode.SPEED, 16);
        addAdjustButtons(ResourceNodeAdjustPayload.Mode.COUNT, 36);
    }

    private void addAdjustButtons(ResourceNodeAdjustPayload.Mode mode, int y) {
        // The − button starts at x 132 and + at 152, 2 px apart; 152 + 18 ends at 170, inside the
        // 176 width.
        addRenderableWidget(Button.builder(Component.literal("-"), button -> sendAdjust(mode, -1))
                .bounds(leftPos + 132, topPos + y, 18, 18).build());
        addRenderableWidget(Button.builder(Component.literal("+"), button -> sendAdjust(mode, 1))
                .bounds(leftPos + 152, topPos + y, 18, 18).build());
    }

    private void sendAdjust(ResourceNodeAdjustPayload.Mode mode, int delta) {
        // Mode travels as its ordinal, so reordering Mode's constants changes what the server
        // applies. The server keeps the result within the configured bounds, as ClientTest checks.
        PacketDistributor.sendToServer(new ResourceNodeAdjustPayload(menu.getBlockPos(), mode.ordinal(), delta));
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        // Long arithmetic: stored times the bar width can pass Integer.MAX_VALUE. A node may store
        // more than a lowered capacity, so the bar stops at its full width.
        int filled = (int) Math.min(BAR_WIDTH, (long) BAR_WIDTH * menu.getClientEnergyStored() / menu.getClientEnergyCapacity());
        graphics.fill(leftPos + 8, topPos + 70, leftPos + 8 + BAR_WIDTH, topPos + 76, 0xFF3F3F3F);
        // Drawn after the dark track so the red fill shows over it.
        graphics.fill(leftPos + 8, topPos + 70, leftPos + 8 + filled, topPos + 76, 0xFFD03030);
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        super.renderLabels(graphics, mouseX, mouseY);
        graphics.drawString(font, Component.translatable("gui.resource_node.interval",
                TimeFormatUtil.formatTicks(menu.getClientSpeed())), LABEL_X, 21, TEXT_COLOR, false);
        graphics.drawString(font, Component.translatable("gui.resource_node.count",
                menu.getClientCount()), LABEL_X, 41, TEXT_COLOR, false);
        graphics.drawString(font, Component.translatable("gui.resource_node.energy",
                menu.getClientEnergyStored(), menu.getClientEnergyCapacity()), 8, 60, TEXT_COLOR, false);
    }
}
