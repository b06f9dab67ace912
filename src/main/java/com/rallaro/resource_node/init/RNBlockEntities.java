/*
 * Registers the block entity type for the resource node block, created by the
 * ResourceNodeBlockEntity constructor and valid only on that block.
 */
package com.rallaro.resource_node.init;

import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public interface RNBlockEntities {
    DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "resource_node");

    Supplier<BlockEntityType<ResourceNodeBlockEntity>> RESOURCE_NODE = BLOCK_ENTITIES.register(
            "resource_node",
            () -> BlockEntityType.Builder.of(
                    ResourceNodeBlockEntity::new,
                    RNBlocks.RESOURCE_NODE.get()
            ).build(null)
    );

    static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
