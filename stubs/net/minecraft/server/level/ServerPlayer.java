// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final LocalPlayer client = new LocalPlayer(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        level.players.add(this);
        Minecraft.getInstance().player = client;
    }

    @Override
    public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
        containerCounter = containerCounter % 100 + 1;
        // A null menu throws here, while Minecraft returns an empty result.
        AbstractContainerMenu menu = menuProvider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf();
        extraData.writeBlockPos(pos);
        AbstractContainerMenu clientMenu = menu.getType().create(containerCounter, client.getInventory(), extraData);
        menu.setSynchronizer((serverMenu, id, value) -> clientMenu.setData(id, value));
        containerMenu = menu;
        client.containerMenu = clientMenu;
        menu.broadcastChanges();
        Minecraft.getInstance().setScreen(MenuScreens.create(clientMenu, client.getInventory(), menuProvider.getDisplayName()));
        return OptionalInt.of(containerCounter);
    }
}
