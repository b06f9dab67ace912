/*
 * Registers the node block and its block item through deferred registers, which only fill in once
 * they are attached to the mod event bus.
 */
package com.rallaro.resource_node.init;

import com.rallaro.resource_node.block.ResourceNodeBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block registration: the resource node block, and its block item on RNItems.ITEMS.
 */
public interface RNBlocks {
    DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("resource_node");

    DeferredBlock<ResourceNodeBlock> RESOURCE_NODE = BLOCKS.register(
            "resource_node",
            () -> new ResourceNodeBlock(BlockBehaviour.Properties.of())
    );

    /**
     * The supplier runs during item registration, after blocks are registered, so
     * RESOURCE_NODE.get() resolves there.
     */
    DeferredHolder<Item, BlockItem> RESOURCE_NODE_ITEM = RNItems.ITEMS.register(
            "resource_node",
            () -> new BlockItem(RESOURCE_NODE.get(), new Item.Properties())
    );

    /**
     * Attaches only BLOCKS; the item entry lives on RNItems.ITEMS, which has to be attached
     * separately.
     */
    static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
