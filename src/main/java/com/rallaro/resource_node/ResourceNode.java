/*
 * Serves as the mod's entry point. The constructor registers the common config spec and subscribes
 * the capability callback. It then hands the mod event bus to each registry holder so their
 * entries exist when the game asks for them. Later, the capability callback binds the block
 * entity's energy and item handlers to the registered block entity type, returning the same
 * handler objects whatever side is queried. The id helper builds resource locations under the
 * mod's namespace.
 */
package com.rallaro.resource_node;

import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.init.ModCreativeTabs;
import com.rallaro.resource_node.init.RNBlockEntities;
import com.rallaro.resource_node.init.RNBlocks;
import com.rallaro.resource_node.init.RNItems;
import com.rallaro.resource_node.init.RNMenuTypes;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.slf4j.Logger;

/**
 * ResourceNode 主类
 *
 * 这是模组的入口点。NeoForge会自动发现并加载这个类。
 *
 * @Mod 注解标识这是一个NeoForge模组，并指定模组ID。
 * 模组ID必须与neoforge.mods.toml中的声明一致。
 */
@Mod(ResourceNode.MODID)
public class ResourceNode {

    // 模组ID常量，用于资源路径
    public static final String MODID = "resource_node";

    // 日志记录器，用于输出调试和错误信息
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * 模组构造器
     *
     * 这个方法在模组加载时被调用，是进行各种注册的最佳时机。
     *
     * @param modEventBus 模组事件总线，用于注册各种模组相关的事件监听器
     * @param modContainer 模组容器，用于获取模组信息和注册配置
     */
    public ResourceNode(IEventBus modEventBus, ModContainer modContainer) {
        // 注册配置文件
        // ModConfig.Type.COMMON 表示这是通用配置，在所有环境下都会加载
        modContainer.registerConfig(ModConfig.Type.COMMON, RNConfig.SPEC);

        // 注册Capability注册事件监听器
        // 这个事件在Capability注册阶段触发，我们需要在这里注册物品和能源处理器
        modEventBus.addListener(this::registerCapabilities);

        // 注册所有游戏对象
        RNItems.register(modEventBus);       // 注册物品
        RNBlocks.register(modEventBus);      // 注册方块
        // registerCapabilities looks up this block entity type with get(), so the holder must be
        // attached to the bus here before the capability event fires.
        RNBlockEntities.register(modEventBus); // 注册方块实体
        ModCreativeTabs.register(modEventBus); // 注册创造模式物品栏标签
        RNMenuTypes.register(modEventBus); // 注册菜单类型
    }

    /**
     * 注册Capabilities
     *
     * 这个方法将ItemHandler和EnergyStorage Capability与ResourceNodeBlockEntity关联。
     * 当其他模组尝试访问这些Capability时，将返回我们提供的处理器。
     *
     * @param event Capability注册事件
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // 注册能源存储Capability
        // 这使得其他模组可以向这个方块提供FE能量
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,       // Capability类型
                RNBlockEntities.RESOURCE_NODE.get(),      // 目标方块实体类型
                (blockEntity, side) -> blockEntity.energyHandler  // 能源处理器提供者
        );

        // 注册物品处理器Capability
        // 这使得管道等其他模组可以与源点模板槽交互
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,         // Capability类型
                RNBlockEntities.RESOURCE_NODE.get(),      // 目标方块实体类型
                (blockEntity, side) -> blockEntity.inventory     // 物品处理器提供者
        );
    }

    /**
     * 创建ResourceLocation的辅助方法
     *
     * 简化资源位置的创建过程，自动使用本模组的命名空间。
     *
     * @param path 资源路径
     * @return 完整的ResourceLocation
     */
    public static ResourceLocation id(String path) {
        // Every location built here shares the MODID namespace; for example, id("resource_node")
        // gives resource_node:resource_node.
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
