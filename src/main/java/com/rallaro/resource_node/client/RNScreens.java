/*
 * Registers the client-side visuals for the resource node: the screen factory for its menu type
 * and the renderer for its block entity. The event bus calls the two handlers during client
 * startup.
 */
package com.rallaro.resource_node.client;

import com.rallaro.resource_node.client.gui.ResourceNodeScreen;
import com.rallaro.resource_node.client.renderer.ResourceNodeRenderer;
import com.rallaro.resource_node.init.RNBlockEntities;
import com.rallaro.resource_node.init.RNMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "resource_node", value = Dist.CLIENT)
public class RNScreens {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each time a menu of this type opens on the client, this factory wraps it in a
        // ResourceNodeScreen.
        event.register(
                RNMenuTypes.RESOURCE_NODE_MENU.get(),
                (menu, playerInventory, title) -> new ResourceNodeScreen(menu, playerInventory, title)
        );
    }

    @SubscribeEvent
    public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer constructor takes the provider context, so the constructor reference fits
        // directly.
        event.registerBlockEntityRenderer(
                RNBlockEntities.RESOURCE_NODE.get(),
                ResourceNodeRenderer::new
        );
    }
}
