/*
 * Block whose placed state carries a ResourceNodeBlockEntity: the game asks newBlockEntity for
 * that entity, getTicker for a per-tick callback that forwards to the entity's static tick on
 * whichever side is ticking, and useWithoutItem when a player uses it. Only the server opens the
 * menu, and it passes the position along so the client can find the same node.
 */
package com.rallaro.resource_node.block;

import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;
import com.rallaro.resource_node.init.RNBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The resource node block: holds a ResourceNodeBlockEntity and opens its menu when used.
 */
public class ResourceNodeBlock extends Block implements EntityBlock {
    public ResourceNodeBlock(Properties properties) {
        super(properties);
    }

    /**
     * Gives each placed block its own entity, so the block class itself keeps no per-node data.
     */
    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new ResourceNodeBlockEntity(pos, state);
    }

    /**
     * The cast in the lambda relies on the type check: only the node's registered entity type gets
     * a ticker, and any other type gets null and is not ticked.
     */
    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state,
                                                                            @NotNull BlockEntityType<T> type) {
        // Ticks on both sides: the server copies items, the client counts down for the renderer.
        return type == RNBlockEntities.RESOURCE_NODE.get()
                ? (tickLevel, pos, tickState, be) -> ResourceNodeBlockEntity.tick(tickLevel, pos, tickState, (ResourceNodeBlockEntity) be)
                : null;
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                                        @NotNull Player player, @NotNull BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ResourceNodeBlockEntity be) {
            // The position is the extra data that ResourceNodeMenu's client constructor reads.
            player.openMenu(be, pos);
        }
        // Reported as handled on both sides, even when no node entity is found at the position.
        return InteractionResult.SUCCESS;
    }
}
