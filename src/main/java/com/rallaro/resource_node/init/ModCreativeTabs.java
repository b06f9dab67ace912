/*
 * Registers the mod's single creative tab, which lists the resource node block item and uses it as
 * its icon.
 */
package com.rallaro.resource_node.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    /**
     * Its entries only reach the game if register is called with the mod event bus before
     * registration runs.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB,
                    "resource_node");

    public static final Supplier<CreativeModeTab> RESOURCE_NODE_TAB =
            CREATIVE_MODE_TAB.register("resource_node_tab",
                    () -> CreativeModeTab.builder()
                            .icon(() -> new ItemStack(RNBlocks.RESOURCE_NODE.get()))
                            .title(Component.translatable("itemGroup.resource_node_tab"))
                            .displayItems((parameters, output) -> output.accept(RNBlocks.RESOURCE_NODE.get()))
                            .build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
