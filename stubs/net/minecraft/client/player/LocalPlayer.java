// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Only this stub links the client player to a server player.
     */
    public final ServerPlayer server;
    public LocalPlayer(ServerPlayer server) { this.server = server; }
}
