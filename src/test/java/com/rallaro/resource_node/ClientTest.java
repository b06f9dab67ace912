/*
 * Client-side tests in which a server player uses the node, and the matching client menu, screen,
 * block entity renderer, tooltip and creative tab are checked. Each test builds a fresh TestWorld
 * and changes config only through TestWorld.config, and the after-each reset restores the defaults
 * so no setting leaks into the next test.
 */
package com.rallaro.resource_node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;
import com.rallaro.resource_node.client.gui.ResourceNodeScreen;
import com.rallaro.resource_node.client.menu.ResourceNodeMenu;
import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.init.RNBlockEntities;
import com.rallaro.resource_node.init.RNBlocks;
import com.rallaro.resource_node.network.ResourceNodeAdjustPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    @AfterEach
    void resetConfig() {
        TestWorld.resetConfig();
    }

    /**
     * Stands the player two blocks from the node, within reach, and uses it from above; on the
     * server this opens the menu, and the tests then expect the client player and screen to show
     * the same menu.
     */
    private static ServerPlayer openNode(TestWorld world) {
        ServerPlayer player = new ServerPlayer(world.level);
        player.setPos(0, 64, 2);
        world.node.getBlockState().useWithoutItem(world.level, player, new BlockHitResult(Vec3.atCenterOf(world.pos), Direction.UP, world.pos, false));
        return player;
    }

    @Test
    void usingTheNodeOpensItsMenuWithSlotAndShiftClick() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = openNode(world);
        ResourceNodeMenu menu = assertInstanceOf(ResourceNodeMenu.class, player.containerMenu);
        ResourceNodeMenu clientMenu = assertInstanceOf(ResourceNodeMenu.class, Minecraft.getInstance().player.containerMenu);
        assertEquals(world.pos, clientMenu.getBlockPos());

        // Menu slot 0 is the node's slot and slot 28 is expected to be hotbar slot 0:
        // shift-clicking from there moves one diamond of the five, and a second shift-click moves
        // nothing because the node slot is full.
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        menu.quickMoveStack(player, 28);
        assertEquals(1, world.node.inventory.getStackInSlot(0).getCount());
        assertEquals(4, player.getInventory().getItem(0).getCount());
        assertTrue(menu.quickMoveStack(player, 28).isEmpty(), "an occupied node slot takes nothing more");
        menu.quickMoveStack(player, 0);
        assertTrue(world.node.inventory.getStackInSlot(0).isEmpty());
        assertEquals(5, player.getInventory().getItem(0).getCount());

        // Default blacklist mode with diamond listed, so the node slot refuses it.
        TestWorld.config(RNConfig.FILTER_LIST, List.of("minecraft:diamond"));
        assertFalse(menu.slots.getFirst().mayPlace(new ItemStack(Items.DIAMOND)));
    }

    @Test
    void screenShowsValuesAndItsButtonsAdjustTheServerNode() throws Exception {
        // MAX_COUNT 2 makes count 2 the top of the range, for the + press further down.
        TestWorld.config(RNConfig.MAX_COUNT, 2);
        TestWorld world = new TestWorld();
        ServerPlayer player = openNode(world);
        world.node.setOutputCount(2);
        world.energy().receiveEnergy(500, false);
        // One tick pushes the server values to the client menu that the screen reads: the default
        // 20-tick interval shows as 1 s, and the default capacity shown is Integer.MAX_VALUE.
        world.tick(1);
        ResourceNodeScreen screen = assertInstanceOf(ResourceNodeScreen.class, Minecraft.getInstance().screen);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.strings.containsAll(List.of("Resource Node", "Every 1 s", "Count: 2", "Energy: 500 / 2147483647 FE")), graphics.strings::toString);

        // The buttons come in init order: 0 and 1 are interval − and +, 2 and 3 are count − and +.
        // Without precise adjustment, + moves the interval from 20 to 40, a whole second; with it,
        // from 40 to 41.
        List<Button> buttons = screen.children();
        buttons.get(1).onPress();
        assertEquals(40, world.node.getSpeedInterval());
        TestWorld.config(RNConfig.PRECISE_TICK_ADJUST, true);
        buttons.get(1).onPress();
        assertEquals(41, world.node.getSpeedInterval());
        buttons.get(3).onPress();
        assertEquals(2, world.node.getOutputCount(), "held within the configured bounds");
        buttons.get(2).onPress();
        assertEquals(1, world.node.getOutputCount());

        // Both packets are expected to leave the node as it was: the first targets a position with
        // no node, and the second carries mode ordinal 2.
        PacketDistributor.sendToServer(new ResourceNodeAdjustPayload(new BlockPos(1, 64, 0), 0, 5));
        PacketDistributor.sendToServer(new ResourceNodeAdjustPayload(world.pos, 2, 5));
        assertEquals(41, world.node.getSpeedInterval());
        assertEquals(1, world.node.getOutputCount());

        // Eighteen blocks away is out of reach; after a tick the menu is closed, so the next press
        // no longer reaches the node.
        player.setPos(0, 64, 20);
        world.tick(1);
        buttons.get(1).onPress();
        assertEquals(41, world.node.getSpeedInterval(), "closed out of reach");
    }

    @Test
    @SuppressWarnings("unchecked")
    void rendererDrawsTemplateAndCountdownOrEnergyWarning() throws Exception {
        TestWorld world = new TestWorld();
        var renderer = (BlockEntityRenderer<ResourceNodeBlockEntity>) BlockEntityRenderers
                .createEntityRenderers(new BlockEntityRendererProvider.Context()).get(RNBlockEntities.RESOURCE_NODE.get());
        Minecraft mc = Minecraft.getInstance();
        // Renders the client copy of the node, so the output reflects what the client tick and
        // sync produced.
        Runnable render = () -> renderer.render(world.clientNode(), 0, new PoseStack(), new MultiBufferSource() {}, 0, 0);
        render.run();
        assertTrue(mc.getItemRenderer().rendered.isEmpty() && mc.font.drawn.isEmpty(), "no template, nothing drawn");

        // With a template but zero stored energy, the renderer draws the item and an energy
        // warning instead of a countdown.
        world.items().insertItem(0, new ItemStack(Items.DIAMOND), false);
        render.run();
        assertEquals(Items.DIAMOND, mc.getItemRenderer().rendered.getLast().getItem());
        assertEquals("Not enough energy", mc.font.drawn.getLast());
        // With energy off, 10 ticks into the default 20-tick interval the countdown reads 10
        // ticks.
        TestWorld.config(RNConfig.ENERGY_ENABLED, false);
        world.tick(10);
        render.run();
        assertEquals("10 ticks", mc.font.drawn.getLast());
        // With rendering turned off no text is added, and the font still holds only the two
        // earlier strings.
        TestWorld.config(RNConfig.RENDER_ENABLED, false);
        render.run();
        assertEquals(2, mc.font.drawn.size());
    }

    @Test
    void tooltipShowsTheConfiguredRanges() throws Exception {
        new TestWorld();
        TestWorld.config(RNConfig.MAX_COUNT, 32);
        List<Component> lines = new ArrayList<>();
        // The tooltip starts with a blank line; the interval range reads from 1 ticks to 1 h, and
        // the count range follows MAX_COUNT 32.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(RNBlocks.RESOURCE_NODE), lines));
        assertEquals(List.of("", "Precise tick adjustment: Disabled", "Interval range: [1 ticks, 1 h]", "Count range: [1, 32]"),
                lines.stream().map(Component::getString).toList());
        // The same list is passed again for a diamond and stays at four lines, so only the node's
        // item gets these lines.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.DIAMOND), lines));
        assertEquals(4, lines.size());
    }

    @Test
    void creativeTabListsTheNode() throws Exception {
        new TestWorld();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("resource_node", "resource_node_tab"));
        assertEquals("Resource Node", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(RNBlocks.RESOURCE_NODE.asItem()));
        assertEquals(List.of(RNBlocks.RESOURCE_NODE.asItem()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
