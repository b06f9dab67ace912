/*
 * Adds lines to the tooltip of the resource node item, read from the config each time the tooltip
 * is built, so config changes show up at once. After a blank separator, it shows whether precise
 * tick adjustment is on, the allowed speed range as formatted time, and the allowed output count
 * range. The handler returns before adding anything for every other item.
 */
package com.rallaro.resource_node.client;

import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.init.RNBlocks;
import com.rallaro.resource_node.util.TimeFormatUtil;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "resource_node", value = Dist.CLIENT)
public class RNTooltip {

    /**
     * Only the static event handler is used, so no instances are made.
     */
    private RNTooltip() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!event.getItemStack().is(RNBlocks.RESOURCE_NODE.asItem())) return;

        var tooltip = event.getToolTip();

        // An empty component gives a blank line between the item's normal tooltip lines and these
        // added ones.
        tooltip.add(Component.empty());

        tooltip.add(Component.translatable("tooltip.resource_node.precise_tick")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.translatable(
                        RNConfig.PRECISE_TICK_ADJUST.get()
                                ? "tooltip.resource_node.enabled"
                                : "tooltip.resource_node.disabled"
                ).withStyle(ChatFormatting.GOLD)));

        // MIN_SPEED and MAX_SPEED are tick counts, and each one goes through formatTicks, so the
        // bounds appear as times inside gold brackets.
        tooltip.add(Component.translatable("tooltip.resource_node.speed_range")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal("[").withStyle(ChatFormatting.GOLD))
                .append(TimeFormatUtil.formatTicks(RNConfig.MIN_SPEED.get())
                        .withStyle(ChatFormatting.GOLD))
                .append(Component.literal(", ").withStyle(ChatFormatting.GOLD))
                .append(TimeFormatUtil.formatTicks(RNConfig.MAX_SPEED.get())
                        .withStyle(ChatFormatting.GOLD))
                .append(Component.literal("]").withStyle(ChatFormatting.GOLD)));

        // The counts are shown as plain numbers, so a min of 1 and a max of 64 give "[1, 64]".
        tooltip.add(Component.translatable("tooltip.resource_node.count_range")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal("[" + RNConfig.MIN_COUNT.get() + ", " + RNConfig.MAX_COUNT.get() + "]")
                        .withStyle(ChatFormatting.GOLD)));
    }
}
