/*
 * Registers this mod's network payloads when NeoForge fires its payload-registration event. The
 * one registration here is the client-to-server adjust payload, whose decoded instances go to its
 * static handle method.
 */
package com.rallaro.resource_node.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "resource_node")
public class RNPackets {
    /**
     * Private constructor, because the class is used only as a holder for the static event
     * subscriber.
     */
    private RNPackets() {}

    @SubscribeEvent
    public static void registerPackets(RegisterPayloadHandlersEvent event) {
        // The registrar is obtained under the "resource_node" namespace, the same mod id the
        // subscriber annotation uses.
        PayloadRegistrar registrar = event.registrar("resource_node");

        //Client to server
        registrar.playToServer(ResourceNodeAdjustPayload.TYPE,
                ResourceNodeAdjustPayload.STREAM_CODEC,
                (payload, context) -> ResourceNodeAdjustPayload.handle(payload, context));
    }
}
