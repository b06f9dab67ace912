// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Inventory inventory = new Inventory();
    private double x, y, z;
    public AbstractContainerMenu containerMenu;
    public Inventory getInventory() { return inventory; }
    public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) { return OptionalInt.empty(); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        // Measures to the block center, while Minecraft measures to the nearest point of the
        // block's box.
        Vec3 center = Vec3.atCenterOf(pos);
        double reach = 4.5 + distance, dx = center.x - x, dy = center.y - y - 1.62, dz = center.z - z;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
