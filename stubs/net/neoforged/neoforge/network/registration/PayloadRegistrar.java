// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, Player>> SERVERBOUND = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
                                                                        StreamCodec<? super RegistryFriendlyByteBuf, T> reader,
                                                                        IPayloadHandler<T> handler) {
        SERVERBOUND.put(type, (payload, player) -> {
            // Round-trips the payload through the codec in memory, so encode and decode both run
            // without a network.
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            reader.encode(buffer, (T) payload);
            T received = reader.decode(buffer);
            handler.handle(received, new IPayloadContext() {
                @Override
                public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }

                @Override
                public Player player() { return player; }
            });
        });
        return this;
    }
}
