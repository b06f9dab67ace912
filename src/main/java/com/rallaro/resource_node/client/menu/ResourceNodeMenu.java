/*
 * The container menu for the resource node has one input slot, the player's inventory and hotbar,
 * and four integer data slots synced to the client. The server builds it with the block entity and
 * reads live values from it. The client builds it from a packet that carries only the block
 * position, with a null block entity and a separate one-slot handler. There each DataSlot.set
 * stores the synced value in a client field, which the getter then returns. Menu indices run 0 for
 * the input, 1 to 27 for the main inventory and 28 to 36 for the hotbar. quickMoveStack depends on
 * this order.
 */
package com.rallaro.resource_node.client.menu;

import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;
import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.init.RNBlocks;
import com.rallaro.resource_node.init.RNMenuTypes;
import com.rallaro.resource_node.util.ResourceNodeFilter;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class ResourceNodeMenu extends AbstractContainerMenu {

    /**
     * This is also the index boundary in quickMoveStack: indices below it are the node's slots,
     * and indices at or above it are the player's.
     */
    public static final int SLOT_COUNT = 1;
    private static final int INPUT_SLOT_X = 26;
    private static final int INPUT_SLOT_Y = 12;
    private static final int PLAYER_INV_X = 8;
    private static final int PLAYER_INV_Y = 84;

    private final IItemHandler inventory;
    private final BlockPos blockPos;
    private final ResourceNodeBlockEntity blockEntity;

    private final DataSlot speedSlot;
    private final DataSlot countSlot;
    private final DataSlot energyStoredSlot;
    private final DataSlot energyCapacitySlot;

    /**
     * These are the values shown on the client until the server's first sync overwrites them
     * through the DataSlot setters.
     */
    private int clientSpeed = 20;
    private int clientCount = 1;
    private int clientEnergyStored = 0;
    private int clientEnergyCapacity = 1;

    public ResourceNodeMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        // This is the client-side constructor. It reads the block position the server wrote when
        // opening the menu. Because the block entity is null, the data slot getters fall back to
        // the client fields, and adjustSpeed and adjustCount do nothing.
        this(containerId, playerInventory, new ItemStackHandler(SLOT_COUNT), buf.readBlockPos(), null);
    }

    public ResourceNodeMenu(int containerId, Inventory playerInventory, IItemHandler blockInventory, BlockPos blockPos,
                            ResourceNodeBlockEntity blockEntity) {
        super(RNMenuTypes.RESOURCE_NODE_MENU.get(), containerId);
        this.inventory = blockInventory;
        this.blockPos = blockPos;
        this.blockEntity = blockEntity;

        // Added first, so it takes menu index 0. It holds at most one item, and only items that
        // ResourceNodeFilter.canDuplicate accepts.
        addSlot(new SlotItemHandler(blockInventory, 0, INPUT_SLOT_X, INPUT_SLOT_Y) {
            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return ResourceNodeFilter.canDuplicate(stack);
            }
        });

        // 玩家物品栏
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main grid inventory indices start at 9. For example, row 1, column 2 maps to
                // index 2+9+9 = 20, drawn at x 8+36 = 44 and y 84+18 = 102.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, PLAYER_INV_X + col * 18, PLAYER_INV_Y + row * 18));
            }
        }

        // 玩家快捷栏
        for (int col = 0; col < 9; ++col) {
            // Hotbar inventory indices are 0 to 8. At y 142 the hotbar sits below the grid's last
            // row, which is at 84+2*18 = 120.
            this.addSlot(new Slot(playerInventory, col, PLAYER_INV_X + col * 18, 142));
        }

        // 数据槽
        this.speedSlot = this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return blockEntity != null ? blockEntity.getSpeedInterval() : clientSpeed;
            }

            @Override
            public void set(int value) {
                clientSpeed = value;
            }
        });
        this.countSlot = this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return blockEntity != null ? blockEntity.getOutputCount() : clientCount;
            }

            @Override
            public void set(int value) {
                clientCount = value;
            }
        });
        this.energyStoredSlot = this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return blockEntity != null ? blockEntity.getEnergyStored() : clientEnergyStored;
            }

            @Override
            public void set(int value) {
                clientEnergyStored = value;
            }
        });
        this.energyCapacitySlot = this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                // On the server the capacity comes from the config, not from the block entity.
                return blockEntity != null ? RNConfig.ENERGY_CAPACITY.get() : clientEnergyCapacity;
            }

            @Override
            public void set(int value) {
                clientEnergyCapacity = value;
            }
        });
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    /**
     * These four getters go through the data slots: on the server they return the block entity's
     * live values, and on the client the last synced values.
     */
    public int getClientSpeed() {
        return speedSlot.get();
    }

    public int getClientCount() {
        return countSlot.get();
    }

    public int getClientEnergyStored() {
        return energyStoredSlot.get();
    }

    public int getClientEnergyCapacity() {
        return energyCapacitySlot.get();
    }

    /**
     * When precise adjustment is off, the step is in seconds: the delta is multiplied by 20 ticks,
     * so -1 becomes -20. With a null block entity this does nothing.
     */
    public void adjustSpeed(int delta) {
        if (blockEntity != null) {
            if (!RNConfig.PRECISE_TICK_ADJUST.get()) {
                delta *= 20;
            }
            blockEntity.adjustSpeed(delta);
        }
    }

    public void adjustCount(int delta) {
        if (blockEntity != null) {
            blockEntity.adjustCount(delta);
        }
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // The menu stays open only while the player can interact with the block, with 4.0 as the
        // extra distance passed in, and while the block at that position is still a resource node.
        return player.canInteractWithBlock(blockPos, 4.0) && blockEntity.getLevel().getBlockState(blockPos).is(RNBlocks.RESOURCE_NODE.get());
    }

    @Override
    @NotNull
    public ItemStack quickMoveStack(@NotNull Player player, int index) {
        // The result stays EMPTY when nothing moves. Otherwise it is a copy of the clicked stack
        // taken before the move.
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);

        if (slot.hasItem()) {
            ItemStack itemStack = slot.getItem();
            result = itemStack.copy();

            if (index >= SLOT_COUNT) {
                // Shift-clicking from the player side is refused while the input slot already
                // holds an item.
                if (this.slots.getFirst().hasItem()) {
                    return ItemStack.EMPTY;
                }

                // Only one item moves. Shift-clicking a stack of 16 puts 1 in slot 0 and leaves 15
                // behind.
                ItemStack singleItem = itemStack.copyWithCount(1);
                if (!this.moveItemStackTo(singleItem, 0, SLOT_COUNT, false)) {
                    return ItemStack.EMPTY;
                }

                // moveItemStackTo was given a copy, so the source stack is shrunk here by the one
                // item that moved.
                itemStack.shrink(1);

                if (itemStack.isEmpty()) {
                    slot.set(ItemStack.EMPTY);
                } else {
                    slot.setChanged();
                }
            } else {
                // Moving out of the input searches the player slots from the end, so the hotbar
                // fills before the main grid.
                if (!this.moveItemStackTo(itemStack, SLOT_COUNT, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }

                if (itemStack.isEmpty()) {
                    slot.set(ItemStack.EMPTY);
                } else {
                    slot.setChanged();
                }
            }
        }

        return result;
    }
}
