// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final ClientLevel client;
    final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(ClientLevel client) {
        super(false);
        this.client = client;
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Always returns true and copies the state straight into the client level, while Minecraft
        // returns false for an unchanged state and syncs by packets.
        super.setBlock(pos, state, flags);
        client.setBlock(pos, state, flags);
        sendBlockUpdated(pos, state, state, flags);
        return true;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity != null && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
            client.getBlockEntity(pos).loadWithComponents(packet.getTag(), client.registryAccess());
        }
    }

    @Override
    public void tick() {
        super.tick();
        for (ServerPlayer player : players) {
            if (player.containerMenu != null && !player.containerMenu.stillValid(player)) player.containerMenu = null;
            if (player.containerMenu != null) player.containerMenu.broadcastChanges();
        }
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        // Counts every player and ignores distance, while Minecraft counts only players near
        // enough to get the packet.
        return players.size();
    }

    public Iterable<Entity> getAllEntities() { return entities; }
}
