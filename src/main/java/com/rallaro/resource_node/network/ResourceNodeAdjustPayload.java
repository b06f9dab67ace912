/*
 * Carries a client request to change a resource node's speed or count by a signed step, sent as
 * block position, mode index and delta. The stream codec writes and reads the three fields in
 * record order. On the server, handle applies the delta to the sender's open ResourceNodeMenu, but
 * only when that menu's position matches the packet's and the mode index is valid.
 */
package com.rallaro.resource_node.network;

import com.rallaro.resource_node.ResourceNode;
import com.rallaro.resource_node.client.menu.ResourceNodeMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * 客户端 -> 服务端：调节资源节点速度或数量
 * 字段：blockPos（方块坐标）、modeOrdinal（0=速度,1=数量）、delta（增减量）
 */
@SuppressWarnings({"NullableProblems"})
public record ResourceNodeAdjustPayload(
        BlockPos blockPos,
        int modeOrdinal,
        int delta
) implements CustomPacketPayload {

    // Constant order matters, because ordinals 0 and 1 are the values sent in modeOrdinal;
    // reordering or inserting constants changes what existing packets mean.
    public enum Mode { SPEED, COUNT }

    // Payload id built by ResourceNode.id from "adjust"; RNPackets registers it so incoming
    // packets are routed to handle.
    public static final Type<ResourceNodeAdjustPayload> TYPE = new Type<>(ResourceNode.id("adjust"));

    // The argument order here is the wire order, position then mode int then delta int, and both
    // sides decode with this same codec.
    public static final StreamCodec<FriendlyByteBuf, ResourceNodeAdjustPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, ResourceNodeAdjustPayload::blockPos,
                    ByteBufCodecs.INT, ResourceNodeAdjustPayload::modeOrdinal,
                    ByteBufCodecs.INT, ResourceNodeAdjustPayload::delta,
                    ResourceNodeAdjustPayload::new
            );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 服务端处理：根据打开的 ResourceNodeMenu 调整对应字段
     */
    public static void handle(ResourceNodeAdjustPayload payload, IPayloadContext context) {
        // enqueueWork defers the body to the main game thread, so reading and changing the
        // player's menu does not race with the game tick.
        context.enqueueWork(() -> {
            // Packets from a player who has closed the menu or opened a different one are dropped
            // silently.
            if (context.player() instanceof ServerPlayer sp && sp.containerMenu instanceof ResourceNodeMenu menu) {
                // The delta only reaches the node whose menu is actually open, so a packet
                // carrying a stale or different position is ignored.
                if (!menu.getBlockPos().equals(payload.blockPos())) return;
                Mode[] modes = Mode.values();
                int ordinal = payload.modeOrdinal();
                // modeOrdinal arrives as a raw int, so an out-of-range value such as 2 or -1 is
                // ignored instead of throwing an array index exception.
                if (ordinal < 0 || ordinal >= modes.length) return;
                switch (modes[ordinal]) {
                    case SPEED -> menu.adjustSpeed(payload.delta());
                    case COUNT -> menu.adjustCount(payload.delta());
                }
            }
        });
    }
}
