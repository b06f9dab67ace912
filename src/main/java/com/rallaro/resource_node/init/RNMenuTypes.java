/*
 * Registers the resource node's menu type once register is called with the mod event bus.
 */
package com.rallaro.resource_node.init;

import com.rallaro.resource_node.client.menu.ResourceNodeMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public interface RNMenuTypes {
    DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(Registries.MENU, "resource_node");
    /**
     * IMenuTypeExtension.create builds a factory that also passes the buffer sent by the server,
     * so ResourceNodeMenu needs a constructor taking the window id, player inventory and that
     * buffer.
     */
    Supplier<MenuType<ResourceNodeMenu>> RESOURCE_NODE_MENU = MENU_TYPES.register(
            "resource_node_menu", () -> IMenuTypeExtension.create(ResourceNodeMenu::new)
    );

    static void register(IEventBus eventBus) {
        MENU_TYPES.register(eventBus);
    }
}
