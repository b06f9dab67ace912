// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * Ignores x, y and z, while Minecraft places the entity at them.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this.item = item;
        setDeltaMovement(new Vec3(level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1));
    }

    public ItemStack getItem() { return item; }
    public void setDefaultPickUpDelay() { }

    @Override
    public String toString() { return "ItemEntity[" + item + "]"; }
}
