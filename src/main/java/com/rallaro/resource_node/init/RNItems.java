package com.rallaro.resource_node.init;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item register; RNBlocks adds the node's block item to it.
 */
public interface RNItems {
    DeferredRegister.Items ITEMS = DeferredRegister.createItems("resource_node");

    static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
