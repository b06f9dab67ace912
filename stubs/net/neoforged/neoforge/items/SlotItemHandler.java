// Stand-in for NeoForge's SlotItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        // Passes a null container where NeoForge passes an empty one, so inherited Slot calls
        // reaching the container fail.
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
    }

    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(getSlotIndex()); }

    @Override
    public void set(ItemStack stack) { ((ItemStackHandler) itemHandler).setStackInSlot(getSlotIndex(), stack); }

    @Override
    public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(getSlotIndex(), stack); }

    @Override
    public int getMaxStackSize() { return itemHandler.getSlotLimit(getSlotIndex()); }
}
