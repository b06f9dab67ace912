/*
 * Server-side tests of the node through its capabilities and ticking. They cover registration, the
 * duplication cycle with stack splitting and energy, the timer with no template or a refused one,
 * energy cost and intake, template slot sync, the config filter, and saving and loading. Settings
 * are changed through TestWorld.config and reset after each test.
 */
package com.rallaro.resource_node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;
import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.init.RNBlocks;
import com.rallaro.resource_node.util.ResourceNodeFilter;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NodeTest {
    @AfterEach
    void resetConfig() {
        TestWorld.resetConfig();
    }

    @Test
    void loadingRegistersThePlaceableTickingNode() throws Exception {
        TestWorld world = new TestWorld();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("resource_node", "resource_node");
        assertEquals(RNBlocks.RESOURCE_NODE.get(), BuiltInRegistries.BLOCK.get(id));
        assertEquals(id, BuiltInRegistries.ITEM.getKey(RNBlocks.RESOURCE_NODE.asItem()));
        world.items().insertItem(0, new ItemStack(Items.DIAMOND), false);
        // The timer advances even with no stored energy, and ticking both levels keeps the client
        // copy in step: 3 ticks give 3 on each side.
        world.tick(3);
        assertEquals(List.of(3, 3), List.of(world.node.getTickTimer(), world.clientNode().getTickTimer()));
    }

    @Test
    void duplicationSpawnsCountSplitIntoStacksAndKeepsTemplate() throws Exception {
        TestWorld.config(RNConfig.ENERGY_MIN_COST, 100);
        TestWorld.config(RNConfig.ENERGY_MAX_COST, 10000);
        TestWorld.config(RNConfig.SPAWN_MODE, RNConfig.SpawnMode.CENTER);
        TestWorld world = new TestWorld();
        // Forty ender pearls, which stack to 16, come out as 16, 16 and 8.
        world.node.setOutputCount(40);
        world.items().insertItem(0, new ItemStack(Items.ENDER_PEARL), false);
        int cost = world.node.getEnergyCost();
        // Five FE more than one cost, so one cycle leaves exactly 5 stored.
        world.energy().receiveEnergy(cost + 5, false);
        // Nothing spawns on tick 19; the default 20-tick interval completes on tick 20.
        world.tick(19);
        assertTrue(world.spawned().isEmpty());
        world.tick(1);
        assertEquals("[16 minecraft:ender_pearl, 16 minecraft:ender_pearl, 8 minecraft:ender_pearl]", world.spawned().toString());
        assertEquals(Vec3.ZERO, ((ItemEntity) world.level.getAllEntities().iterator().next()).getDeltaMovement());
        assertEquals(5, world.node.getEnergyStored());
        assertEquals(1, world.node.inventory.getStackInSlot(0).getCount());

        // Another full interval passes with only 5 FE, short of the cost, so no new items appear;
        // once energy for one cost arrives, the very next tick spawns.
        world.tick(20);
        assertEquals(3, world.spawned().size(), "waits while energy is short");
        world.energy().receiveEnergy(cost, false);
        world.tick(1);
        assertEquals(6, world.spawned().size(), "spawns on the first tick after energy arrives");
    }

    @Test
    void noTemplateDoesNothingAndKeepsTheTimer() throws Exception {
        TestWorld.config(RNConfig.ENERGY_ENABLED, false);
        TestWorld world = new TestWorld();
        // With no template the timer stays at 0; removing the template after 7 ticks pauses it at
        // 7 over 30 further ticks rather than resetting it.
        world.tick(5);
        assertEquals(0, world.node.getTickTimer());
        world.items().insertItem(0, new ItemStack(Items.DIAMOND), false);
        world.tick(7);
        world.items().extractItem(0, 1, false);
        world.tick(30);
        assertEquals(7, world.node.getTickTimer());
        assertTrue(world.spawned().isEmpty());
    }

    @Test
    void energyCostAndIntake() throws Exception {
        TestWorld world = new TestWorld();
        TestWorld.config(RNConfig.ENERGY_MIN_COST, 100);
        TestWorld.config(RNConfig.ENERGY_MAX_COST, 10000);
        TestWorld.config(RNConfig.MIN_SPEED, 20);
        TestWorld.config(RNConfig.MAX_SPEED, 220);
        TestWorld.config(RNConfig.MAX_COUNT, 3);
        // Interval 120 is halfway through 20..220 and count 2 is halfway through 1..3; the
        // expected 1000 is the geometric mean of the 100 and 10000 bounds, not their arithmetic
        // mean of 5050.
        world.node.setSpeedInterval(120);
        world.node.setOutputCount(2);
        assertEquals(1000, world.node.getEnergyCost());
        // With both bounds at 10000 the cost is 10000, and with energy off it is 0.
        TestWorld.config(RNConfig.ENERGY_MIN_COST, 10000);
        assertEquals(10000, world.node.getEnergyCost());
        TestWorld.config(RNConfig.ENERGY_ENABLED, false);
        assertEquals(0, world.node.getEnergyCost());

        TestWorld.config(RNConfig.ENERGY_CAPACITY, 1000);
        IEnergyStorage energy = world.energy();
        // A simulated receive reports 400, the room left under capacity 1000, without storing it,
        // so the stored amount stays 600.
        assertEquals(List.of(600, 400, 600), List.of(energy.receiveEnergy(600, false), energy.receiveEnergy(600, true), energy.getEnergyStored()));
        assertEquals(400, energy.receiveEnergy(600, false));
        // Capacity is read from the config when energy arrives: lowered to 500 with 1000 stored,
        // the node accepts nothing but keeps the 1000.
        TestWorld.config(RNConfig.ENERGY_CAPACITY, 500);
        assertEquals(List.of(0, 1000), List.of(energy.receiveEnergy(600, false), energy.getEnergyStored()));
    }

    @Test
    void templateSlotThroughTheItemCapabilityReachesTheClient() throws Exception {
        TestWorld world = new TestWorld();
        // Through the capability the slot takes all three diamonds, and the client copy shows the
        // change with no tick in between.
        assertTrue(world.items().insertItem(0, new ItemStack(Items.DIAMOND, 3), false).isEmpty());
        assertEquals(3, world.node.inventory.getStackInSlot(0).getCount());
        assertTrue(world.clientNode().inventory.getStackInSlot(0).is(Items.DIAMOND));
        assertEquals(3, world.items().extractItem(0, 64, false).getCount());
        assertTrue(world.node.inventory.getStackInSlot(0).isEmpty());
        assertTrue(world.clientNode().inventory.getStackInSlot(0).isEmpty());
    }

    @Test
    void filterMatchesIdsNamespacesAndTagsInBothModes() throws Exception {
        ItemStack diamond = new ItemStack(Items.DIAMOND);
        ItemStack iron = new ItemStack(Items.IRON_INGOT);
        assertTrue(ResourceNodeFilter.canDuplicate(diamond), "the default empty blacklist admits all");
        TestWorld.config(RNConfig.FILTER_LIST, List.of("minecraft:diamond"));
        assertFalse(ResourceNodeFilter.canDuplicate(diamond));
        assertTrue(ResourceNodeFilter.canDuplicate(iron));
        // A #tag entry matches by item tag; iron ingots are in c:ingots/iron and diamonds are not.
        TestWorld.config(RNConfig.FILTER_LIST, List.of("#c:ingots/iron"));
        assertFalse(ResourceNodeFilter.canDuplicate(iron));
        assertTrue(ResourceNodeFilter.canDuplicate(diamond));
        TestWorld.config(RNConfig.BLACKLIST_MODE, false);
        assertTrue(ResourceNodeFilter.canDuplicate(iron));
        assertFalse(ResourceNodeFilter.canDuplicate(diamond));
        TestWorld.config(RNConfig.FILTER_LIST, List.of("@minecraft"));
        assertTrue(ResourceNodeFilter.canDuplicate(diamond));
        // "Not An Id" fails to parse as an id and so matches nothing, and @other names another
        // namespace; in whitelist mode the diamond is therefore refused.
        TestWorld.config(RNConfig.FILTER_LIST, List.of("@other", "Not An Id"));
        assertFalse(ResourceNodeFilter.canDuplicate(diamond));

        // The whitelist set above is still in force here, so a diamond template is refused:
        // nothing spawns and the timer stays at 0 for 40 ticks.
        TestWorld.config(RNConfig.ENERGY_ENABLED, false);
        TestWorld world = new TestWorld();
        world.items().insertItem(0, diamond, false);
        world.tick(40);
        assertTrue(world.spawned().isEmpty());
        assertEquals(0, world.node.getTickTimer());
    }

    @Test
    void saveLoadAndClientSync() throws Exception {
        TestWorld world = new TestWorld();
        world.items().insertItem(0, new ItemStack(Items.DIAMOND), false);
        world.energy().receiveEnergy(777, false);
        world.node.setSpeedInterval(60);
        world.node.setOutputCount(5);
        world.tick(4);
        assertEquals(List.of(60, 5), List.of(world.clientNode().getSpeedInterval(), world.clientNode().getOutputCount()));

        TestWorld copy = new TestWorld();
        // Loading the saved tag into a second world's node restores the interval, count, timer,
        // energy and template.
        copy.node.loadWithComponents(world.node.saveWithoutMetadata(world.level.registryAccess()), world.level.registryAccess());
        assertEquals(List.of(60, 5, 4, 777), List.of(copy.node.getSpeedInterval(), copy.node.getOutputCount(),
                copy.node.getTickTimer(), copy.node.getEnergyStored()));
        assertTrue(copy.node.inventory.getStackInSlot(0).is(Items.DIAMOND));

        // A tag holding only an interval of 72001, one past the 72000-tick hour that the tooltip
        // test shows as the top of the range, loads as the defaults 20 and 1 instead of being
        // clamped.
        CompoundTag outOfRange = new CompoundTag();
        outOfRange.putInt(ResourceNodeBlockEntity.NBT_SPEED, 72001);
        copy.node.loadWithComponents(outOfRange, copy.level.registryAccess());
        assertEquals(List.of(20, 1), List.of(copy.node.getSpeedInterval(), copy.node.getOutputCount()));
    }
}
