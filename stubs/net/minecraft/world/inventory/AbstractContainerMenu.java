// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public void setData(int id, int value) { dataSlots.get(id).set(value); }
    public void setSynchronizer(ContainerSynchronizer synchronizer) { this.synchronizer = synchronizer; }

    public void broadcastChanges() {
        // Sends every data slot on each call, while Minecraft sends only values changed since the
        // last sync.
        for (int i = 0; i < dataSlots.size() && synchronizer != null; i++) {
            synchronizer.sendDataChange(this, i, dataSlots.get(i).get());
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack present = slot.getItem();
                if (!slot.mayPlace(stack)) continue;
                int room = slot.getMaxStackSize(stack) - present.getCount();
                if (pass == 0 && !present.isEmpty() && ItemStack.isSameItemSameComponents(stack, present) && room > 0) {
                    int amount = Math.min(room, stack.getCount());
                    present.grow(amount);
                    stack.shrink(amount);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && present.isEmpty()) {
                    // Keeps filling further empty slots, while Minecraft stops after the first.
                    slot.set(stack.split(room));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
