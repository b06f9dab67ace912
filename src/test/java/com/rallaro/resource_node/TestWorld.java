/*
 * Gives each test its own pair of levels with a placed node. It also keeps a static record of
 * config changes, so that resetConfig can put every touched value back to its default after the
 * test.
 */
package com.rallaro.resource_node;

import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;
import com.rallaro.resource_node.init.RNBlocks;

import example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

/** A server level and its client level with one node placed, after the example host loaded the mod. */
final class TestWorld {
    /**
     * Shared across all worlds; a value changed twice is listed twice, which does no harm because
     * a reset only sets the default.
     */
    private static final List<ModConfigSpec.ConfigValue<?>> CHANGED = new ArrayList<>();
    final ClientLevel client = new ClientLevel();
    final ServerLevel level = new ServerLevel(client);
    final BlockPos pos = new BlockPos(0, 64, 0);
    final ResourceNodeBlockEntity node;

    TestWorld() throws Exception {
        ExampleHost.load();
        // Placing the block makes the level create the node's entity, which is read back on the
        // next line.
        level.setBlock(pos, RNBlocks.RESOURCE_NODE.get().defaultBlockState(), Block.UPDATE_ALL);
        node = (ResourceNodeBlockEntity) level.getBlockEntity(pos);
    }

    ResourceNodeBlockEntity clientNode() {
        return (ResourceNodeBlockEntity) client.getBlockEntity(pos);
    }

    IItemHandler items() {
        // Both capability lookups ask from the top side.
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
    }

    IEnergyStorage energy() {
        return level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP);
    }

    void tick(int ticks) {
        // Server before client on every tick, one pair per requested tick.
        for (int i = 0; i < ticks; i++) {
            level.tick();
            client.tick();
        }
    }

    List<ItemStack> spawned() {
        List<ItemStack> items = new ArrayList<>();
        level.getAllEntities().forEach(entity -> items.add(((ItemEntity) entity).getItem()));
        return items;
    }

    /**
     * Records the value before setting it, so resetConfig can restore it.
     */
    static <T> void config(ModConfigSpec.ConfigValue<T> value, T setting) {
        CHANGED.add(value);
        value.set(setting);
    }

    /**
     * Clears the record after restoring, so the next test starts with an empty list.
     */
    static void resetConfig() {
        CHANGED.forEach(TestWorld::reset);
        CHANGED.clear();
    }

    private static <T> void reset(ModConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }
}
