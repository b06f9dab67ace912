// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        // Calls the handler directly, sending no packet.
        PayloadRegistrar.SERVERBOUND.get(payload.type()).accept(payload, Minecraft.getInstance().player.server);
    }
}
