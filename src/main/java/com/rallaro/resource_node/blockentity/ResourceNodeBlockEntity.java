/*
 * Holds a one-slot template inventory and an internal FE buffer, and spawns copies of the template
 * as item entities whenever a tick timer reaches the chosen interval and enough energy is stored.
 * Interval and count are clamped to config bounds through the setter and adjust methods, which
 * mark the entity dirty and push a block update to clients. The cost of each copy is interpolated
 * geometrically between configured minimum and maximum, from how fast and how many the node
 * produces. Clients run the same timer only to drive a progress display. The update tag carries
 * inventory, settings, timer and energy so both sides stay aligned, and save/load persist the same
 * fields.
 */
package com.rallaro.resource_node.blockentity;

import com.rallaro.resource_node.client.menu.ResourceNodeMenu;
import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.init.RNBlockEntities;
import com.rallaro.resource_node.util.ResourceNodeFilter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ResourceNode 方块实体类
 *
 * 这个类包含了方块的所有逻辑，包括：
 * - 物品存储（源点模板槽）
 * - 能源存储和消耗
 * - 自动复制逻辑
 * - 菜单交互
 * - 数据同步
 */
public class ResourceNodeBlockEntity extends BlockEntity implements MenuProvider {

    // NBT存储键名常量
    public static final String NBT_INVENTORY = "Inventory";          // 物品槽数据
    /**
     * These keys are shared by saveAdditional, getUpdateTag and loadAdditional, so renaming one
     * makes existing saves read that value as 0, the default of getInt for a missing key.
     */
    public static final String NBT_SPEED = "SpeedInterval";          // 速度参数
    public static final String NBT_COUNT = "OutputCount";            // 数量参数
    public static final String NBT_TIMER = "TickTimer";              // 计时器
    public static final String NBT_ENERGY = "EnergyStored";          // 能源存储

    // 速度和数量参数（可由GUI调整）
    private int speedInterval = 20;              // 生成间隔（tick）
    /**
     * The defaults 20 and 1 are also the fallbacks loadAdditional uses for out-of-range saved
     * values.
     */
    private int outputCount = 1;                 // 每次输出的物品数量

    // 内部计时器
    private int tickTimer = 0;                   // 当前tick计数

    // 能源存储
    private int energyStored = 0;                // 当前存储的FE能量

    /**
     * 源点模板物品处理器
     *
     * 只有一个槽位，用于放置要复制的"源点"物品。
     * 这个物品不会被消耗，只是作为模板使用。
     */
    public final ItemStackHandler inventory = new ItemStackHandler(ResourceNodeMenu.SLOT_COUNT) {
        /**
         * 当库存内容改变时调用
         */
        @Override
        protected void onContentsChanged(int slot) {
            // 标记方块实体需要保存
            setChanged();
            // 同步到客户端
            if (getLevel() != null && !getLevel().isClientSide) {
                // UPDATE_ALL both notifies neighbours and sends the change to clients, so a client
                // sees a new template right after it is inserted or removed by a pipe.
                getLevel().sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
            }
        }
    };

    /**
     * 能源Capability提供者
     *
     * 实现IEnergyStorage接口，允许其他模组向这个方块提供FE能量。
     * canExtract() 报告为不可提取。
     */
    public final IEnergyStorage energyHandler = new IEnergyStorage() {
        /**
         * 接收能量
         */
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // 计算可以接收的能量量，不超过最大容量
            int capacity = RNConfig.ENERGY_CAPACITY.get();
            // If a config change lowered the capacity below what is already stored, capacity minus
            // stored is negative; the floor of 0 keeps a full node from giving energy away.
            int canReceive = Math.max(0, Math.min(maxReceive, capacity - energyStored));

            // 如果不是模拟操作，更新能量存储
            if (!simulate) {
                // Example: capacity 1000, stored 900, maxReceive 500 gives canReceive 100, so
                // stored becomes exactly 1000.
                energyStored = energyStored + canReceive;
                setChanged(); // 标记方块实体需要保存
            }

            // The accepted amount is returned in simulate mode too, so a caller can learn how much
            // would fit without changing the buffer.
            return canReceive;
        }

        /**
         * 提取能量
         */
        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // 计算可提取的能量量；非模拟时实际减少存储的能量
            int canExtract = Math.min(maxExtract, energyStored);
            // The amount is capped by what is stored; example: stored 300 and maxExtract 500
            // returns 300 and leaves 0.
            if (!simulate) {
                energyStored -= canExtract;
                setChanged();
            }
            return canExtract;
        }

        @Override
        public int getEnergyStored() {
            return energyStored;
        }

        @Override
        public int getMaxEnergyStored() {
            // Capacity is read from config on each call, so a changed setting applies at once;
            // stored energy is not trimmed to it here.
            return RNConfig.ENERGY_CAPACITY.get();
        }

        @Override
        public boolean canExtract() {
            // The tick method spends energy by writing the field directly, not through this
            // handler.
            return false;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    };

    /**
     * 构造函数
     *
     * @param pos 方块位置
     * @param state 方块状态
     */
    public ResourceNodeBlockEntity(BlockPos pos, BlockState state) {
        // Depends on the registered block entity type being available, which follows from the
        // registration in the mod constructor.
        super(RNBlockEntities.RESOURCE_NODE.get(), pos, state);
    }

    /**
     * Takes an explicit type, so a caller can build this entity under a type other than the
     * registered one.
     */
    public ResourceNodeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    // ==================== Getters ====================

    public int getTickTimer() {return this.tickTimer;}

    public int getSpeedInterval() {
        return this.speedInterval;
    }

    public int getOutputCount() {
        return this.outputCount;
    }

    public int getEnergyStored() {
        return this.energyStored;
    }

    /**
     * 计算当前配置下单次复制所需的能量消耗。
     * 基于速度和数量的调节比例，在最小值和最大值之间插值。
     *
     * @return 单次复制所需的能量（FE）
     */
    public int getEnergyCost() {
        // With energy disabled the cost is 0, so the tick check energyStored >= 0 always passes
        // and nothing is drawn.
        if (!RNConfig.ENERGY_ENABLED.get()) {
            return 0;
        }

        int minCost = RNConfig.ENERGY_MIN_COST.get();
        int maxCost = RNConfig.ENERGY_MAX_COST.get();

        // 防止min == max或min > max时除零或负数问题
        if (minCost >= maxCost) {
            // Equal or inverted bounds give a flat cost of maxCost, so the interpolation below
            // runs only when maxCost exceeds minCost.
            return maxCost;
        }

        // 获取配置的边界值
        int minSpeed = RNConfig.MIN_SPEED.get();
        int maxSpeed = RNConfig.MAX_SPEED.get();
        int minCount = RNConfig.MIN_COUNT.get();
        int maxCount = RNConfig.MAX_COUNT.get();

        // 计算速度和数量的归一化比例 (0-1范围)
        // 速度: 间隔越短 → 比例越大 → 应该扣多能量
        // 数量: 值越高输出越多 → 比例越大 → 应该扣多能量
        double speedRatio = maxSpeed == minSpeed ? 0 : (double)(maxSpeed - speedInterval) / (maxSpeed - minSpeed);
        // Both ratios run from 0 (slowest interval, smallest count) to 1 (fastest interval,
        // largest count), and a degenerate range counts as 0. Example: minSpeed 1, maxSpeed 41,
        // interval 21 gives (41-21)/40 = 0.5.
        double countRatio = maxCount == minCount ? 0 : (double)(outputCount - minCount) / (maxCount - minCount);

        // 在 [minCost, maxCost] 范围内按几何比例插值
        // 两者都处于最大值时 → 指数为1 → maxCost
        // 两者都处于最小值时 → 指数为0 → minCost
        double combined = speedRatio + countRatio;
        // Dividing the summed ratios by 2 maps their 0..2 range onto an exponent of 0..1.
        double maxCombined = 2.0;
        double ratio = (double) maxCost / minCost;
        // Example: minCost 10, maxCost 1000, both ratios 0.5 give exponent 0.5, so cost = 10 *
        // 100^0.5 = 100, the geometric midpoint rather than the arithmetic 505.
        double cost = minCost * Math.pow(ratio, combined / maxCombined);

        // Math.round rounds half up before narrowing to int, so 99.5 FE becomes 100.
        return (int) Math.round(cost);
    }

    /**
     * 设置生成间隔，带范围限制和数据同步
     *
     * @param v 新的生成间隔（tick）
     */
    public void setSpeedInterval(int v) {
        // Any input lands within the config bounds; for example, 0 with bounds 1..200 becomes 1.
        // The timer reset that follows stops a shorter interval from firing on the next tick
        // because of a count built up under the old one.
        this.speedInterval = Math.clamp(v, RNConfig.MIN_SPEED.get(), RNConfig.MAX_SPEED.get());
        // 重置计时器
        this.tickTimer = 0;
        // 标记需要保存
        setChanged();
        // 同步到客户端
        syncToClient();
    }

    /**
     * 设置输出数量，带范围限制和数据同步
     *
     * @param v 新的输出数量
     */
    public void setOutputCount(int v) {
        // There is no timer reset here, because changing the count affects only how much the next
        // output yields, not when it happens.
        this.outputCount = Math.clamp(v, RNConfig.MIN_COUNT.get(), RNConfig.MAX_COUNT.get());
        // 标记需要保存
        setChanged();
        // 同步到客户端
        syncToClient();
    }

    /**
     * 强制同步数据到客户端
     */
    private void syncToClient() {
        // Only the server sends the update; on the client, or before the entity has a level,
        // setters change local fields only.
        if (getLevel() != null && !getLevel().isClientSide) {
            getLevel().sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    /**
     * 调整生成间隔（用于按钮操作）
     * 使用 PRECISE_TICK_ADJUST 配置项决定最小值：
     * - true: 允许精确到 1tick（最小值为 MIN_SPEED）
     * - false: 最小值为 20
     *
     * @param delta 变化量
     */
    public void adjustSpeed(int delta) {
        // Unless precise adjustment is on, buttons can lower the interval only to 20. Example:
        // speed 25 and delta -10 gives 15, raised to 20, then clamped again by setSpeedInterval to
        // the configured range.
        int minAllowedSpeed = RNConfig.PRECISE_TICK_ADJUST.get() ? RNConfig.MIN_SPEED.get() : 20;
        int newSpeed = this.speedInterval + delta;
        if (newSpeed < minAllowedSpeed) {
            newSpeed = minAllowedSpeed;
        }
        setSpeedInterval(newSpeed);
    }

    /**
     * 调整输出数量（用于按钮操作）
     *
     * @param delta 变化量
     */
    public void adjustCount(int delta) {
        // The sum may fall outside the configured range; setOutputCount clamps it, so count 1 with
        // delta -5 ends at MIN_COUNT.
        setOutputCount(this.outputCount + delta);
    }

    // ==================== Tick逻辑 ====================

    /**
     * Tick方法 - 每个游戏刻调用
     *
     * 这是方块的核心逻辑。每tick：
     * 1. 增加计时器
     * 2. 检查是否达到生成间隔
     * 3. 检查能源是否充足（除非能源系统被禁用）
     * 4. 如果条件满足，复制物品并重置计时器，同时消耗能量
     *
     * @param level 世界
     * @param pos 方块位置
     * @param state 方块状态
     * @param be 方块实体
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ResourceNodeBlockEntity be) {
        // 获取模板槽中的物品
        ItemStack template = be.inventory.getStackInSlot(0);

        // 如果模板槽为空，不进行任何操作，也不计时
        if (template.isEmpty()) {
            // Returning before the increment leaves the timer paused at its current value while
            // the slot is empty, rather than resetting it.
            return;
        }

        // 过滤检查：检查模板物品是否允许复制
        if (!ResourceNodeFilter.canDuplicate(template)) {
            // A filtered template likewise freezes the timer and consumes no energy.
            return; // 被过滤的物品，不复制
        }

        // 增加计时器（客户端和服务端都需要计时，为了显示进度环）
        be.tickTimer++;

        // 客户端：仅做进度显示的计时更新，不处理实际逻辑
        if (level.isClientSide) {
            // 如果到达间隔，重置客户端计时器（视觉效果）
            if (be.tickTimer >= be.speedInterval) {
                // This wrap-around is only visual; the server's block update after each output
                // carries its own timer value to the client.
                be.tickTimer = 0;
            }
            return;
        }

        // 服务端：检查是否达到生成间隔
        if (be.tickTimer >= be.speedInterval) {
            // 获取能量消耗并检查是否充足
            int energyCost = be.getEnergyCost();
            // When energy is short the timer stays at or above the interval, so this check repeats
            // every tick and output fires on the first tick with enough energy.
            if (be.energyStored >= energyCost) {
                // 扣除能量
                be.energyStored -= energyCost;
                // 重置计时器
                be.tickTimer = 0;
                // 生成物品
                generateItems(level, pos, template, be.outputCount);
                // 标记需要保存并同步
                be.setChanged();
                // UPDATE_ALL pushes the reset timer and new energy to clients so the progress ring
                // restarts in step with the server.
                level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
            }
            // 能量不足时，保持计时器不变，下次tick继续尝试
        }
    }

    /**
     * 生成物品方法
     *
     * 根据配置的生成模式，将复制的物品放置到世界中。
     *
     * @param level 世界
     * @param pos 方块位置
     * @param template 模板物品
     * @param count 输出数量（总数量，可能跨越多个堆叠）
     */
    private static void generateItems(Level level, BlockPos pos, ItemStack template, int count) {
        // A null player means no nearby listener is excluded; pitch is randomised between 0.9 and
        // 1.1.
        level.playSound(null, pos, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 0.5f, 0.9f + level.random.nextFloat() * 0.2f);

        // 生成粒子效果（服务端）
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5;
        ((ServerLevel) level).sendParticles(ParticleTypes.HAPPY_VILLAGER,
                x + (level.random.nextDouble() - 0.5) * 0.6,
                y + (level.random.nextDouble() - 0.5) * 0.3,
                z + (level.random.nextDouble() - 0.5) * 0.6, 1, 0, 0.02, 0, 0);

        // 处理物品堆叠：如果count超过单堆最大数量，必须分堆生成
        int remaining = count;
        // Splitting by max stack size keeps each entity a legal stack; example: count 100 with max
        // 64 spawns one entity of 64, then one of 36.
        int maxStack = template.getMaxStackSize();

        while (remaining > 0) {
            int stackAmount = Math.min(remaining, maxStack);

            // 创建物品副本
            ItemStack stack = template.copy();
            // Copying leaves the template in the slot untouched, and only the copy's count is
            // changed.
            stack.setCount(stackAmount);

            // 根据生成模式确定位置
            Vec3 spawnPos;
            boolean zeroVelocity = false;

            // The spawn mode is read for each split stack, so every entity gets its own random
            // offset.
            switch (RNConfig.SPAWN_MODE.get()) {
                case DROP:
                    // 顶部掉落：在方块上方略微随机偏移
                    spawnPos = Vec3.atCenterOf(pos.above()).add(
                            (level.random.nextDouble() - 0.5) * 0.3,
                            0.1,
                            (level.random.nextDouble() - 0.5) * 0.3
                    );
                    break;

                case SCATTER:
                    // 顶部散射：在方块中心上方随机偏移
                    spawnPos = new Vec3(
                            pos.getX() + 0.5 + (level.random.nextDouble() - 0.5) * 0.3,
                            pos.getY() + 1.0,
                            pos.getZ() + 0.5 + (level.random.nextDouble() - 0.5) * 0.3
                    );
                    break;

                case CENTER:
                    // 准确中心：生成在方块中心，设置速度为0
                    spawnPos = new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
                    // The ItemEntity constructor gives a small random initial motion, so this mode
                    // clears it later to keep stacks exactly above the block's middle.
                    zeroVelocity = true;
                    break;

                default:
                    throw new IllegalStateException("Unknown SpawnMode: " + RNConfig.SPAWN_MODE.get());
            }

            // 在世界中生成物品实体
            ItemEntity itemEntity = new ItemEntity(
                    level,
                    spawnPos.x, spawnPos.y, spawnPos.z,
                    stack
            );

            // 如果是中心生成模式，设置速度为0
            if (zeroVelocity) {
                itemEntity.setDeltaMovement(Vec3.ZERO);
            }

            // 设置默认拾取延迟
            itemEntity.setDefaultPickUpDelay();

            // 将物品实体添加到世界
            level.addFreshEntity(itemEntity);

            remaining -= stackAmount;
        }
    }

    // ==================== MenuProvider实现 ====================

    /**
     * 获取显示名称
     *
     * @return 菜单标题
     */
    @Override
    public @NotNull Component getDisplayName() {
        // Uses the block's translation key, so the menu title follows the block's localisation.
        return Component.translatable("block.resource_node.resource_node");
    }

    /**
     * 创建菜单
     *
     * @param containerId 菜单ID
     * @param playerInventory 玩家背包
     * @param player 玩家
     * @return 菜单实例
     */
    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu gets the live handler and this entity, so slot changes made through it trigger
        // the same onContentsChanged sync.
        return new ResourceNodeMenu(containerId, playerInventory, this.inventory, this.worldPosition, this);
    }

    // ==================== NBT持久化 ====================

    /**
     * 保存额外数据到NBT
     *
     * 当方块被保存到磁盘时调用，用于保存需要持久化的数据。
     *
     * @param tag NBT标签
     * @param provider HolderLookup.Provider
     */
    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
        // Fields are written after the superclass data under the NBT_ keys, which loadAdditional
        // reads back.
        super.saveAdditional(tag, provider);
        // 保存物品槽
        tag.put(NBT_INVENTORY, inventory.serializeNBT(provider));
        // 保存参数
        tag.putInt(NBT_SPEED, speedInterval);
        tag.putInt(NBT_COUNT, outputCount);
        // 保存计时器
        tag.putInt(NBT_TIMER, tickTimer);
        // 保存能量
        tag.putInt(NBT_ENERGY, energyStored);
    }

    // ==================== 客户端同步 ====================

    /**
     * 获取更新标签
     *
     * 用于服务器向客户端同步方块实体数据。
     *
     * @param provider HolderLookup.Provider
     * @return 更新标签
     */
    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider provider) {
        CompoundTag tag = new CompoundTag();
        // The update tag mirrors saveAdditional without the superclass data, and is what the
        // UPDATE_ALL block updates deliver to clients.
        tag.put(NBT_INVENTORY, inventory.serializeNBT(provider));
        tag.putInt(NBT_SPEED, speedInterval);
        tag.putInt(NBT_COUNT, outputCount);
        tag.putInt(NBT_TIMER, tickTimer);
        tag.putInt(NBT_ENERGY, energyStored);
        return tag;
    }

    /**
     * 获取更新数据包
     *
     * @return 更新数据包
     */
    @Override
    public @Nullable ClientboundBlockEntityDataPacket getUpdatePacket() {
        // create(this) builds the packet from getUpdateTag, so changing that tag changes what
        // clients receive.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * 从NBT加载数据
     *
     * 当方块被加载时调用，用于恢复保存的数据。
     *
     * @param tag NBT标签
     * @param provider HolderLookup.Provider
     */
    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
        super.loadAdditional(tag, provider);

        // 加载物品槽
        if (tag.contains(NBT_INVENTORY)) {
            // A missing inventory entry leaves the current slot contents as they are instead of
            // clearing them.
            inventory.deserializeNBT(provider, tag.getCompound(NBT_INVENTORY));
        }

        // 加载参数
        this.speedInterval = tag.getInt(NBT_SPEED);
        this.outputCount = tag.getInt(NBT_COUNT);

        // 加载计时器
        this.tickTimer = tag.getInt(NBT_TIMER);

        // 加载能量
        this.energyStored = tag.getInt(NBT_ENERGY);

        // 如果参数超出配置范围，使用默认值
        if (this.speedInterval < RNConfig.MIN_SPEED.get() || this.speedInterval > RNConfig.MAX_SPEED.get()) {
            // A missing key reads as 0, and a value outside the current config bounds, including
            // bounds narrowed since saving, falls back to 20; timer and energy are not
            // range-checked.
            this.speedInterval = 20;
        }
        if (this.outputCount < RNConfig.MIN_COUNT.get() || this.outputCount > RNConfig.MAX_COUNT.get()) {
            // Count falls back to 1 by the same rule.
            this.outputCount = 1;
        }
    }
}
