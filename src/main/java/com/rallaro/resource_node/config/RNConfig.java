/*
 * Defines the mod's common settings as one NeoForge config spec, built once in the static
 * initializer from four sections: spawn timing, count and placement; FE energy use; an item
 * filter; and the render overlay above the block. Each section is opened with push and closed with
 * pop. SPEC is built only after every value is defined, so a new value must go before the build
 * call and inside a push/pop pair. The public handles are final statics assigned in that block and
 * read elsewhere through get.
 */
package com.rallaro.resource_node.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class RNConfig {
    // 物品生成方式枚举
    public enum SpawnMode {
        DROP,     // 从上方掉落
        SCATTER,  // 在顶面随机分散
        CENTER    // 在顶面正中心
    }

    /**
     * The finished spec holding every value below; it is assigned last in the static block, after
     * all define calls have run.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue PRECISE_TICK_ADJUST;

    public static final ModConfigSpec.IntValue MIN_SPEED;
    public static final ModConfigSpec.IntValue MAX_SPEED;
    public static final ModConfigSpec.IntValue MIN_COUNT;
    public static final ModConfigSpec.IntValue MAX_COUNT;
    public static final ModConfigSpec.EnumValue<SpawnMode> SPAWN_MODE;

    public static final ModConfigSpec.BooleanValue RENDER_ENABLED;
    public static final ModConfigSpec.DoubleValue RENDER_ITEM_Y;
    public static final ModConfigSpec.DoubleValue RENDER_TEXT_Y;

    public static final ModConfigSpec.BooleanValue ENERGY_ENABLED;

    public static final ModConfigSpec.IntValue ENERGY_CAPACITY;
    public static final ModConfigSpec.IntValue ENERGY_MIN_COST;
    public static final ModConfigSpec.IntValue ENERGY_MAX_COST;

    public static final ModConfigSpec.BooleanValue BLACKLIST_MODE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> FILTER_LIST;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("物品生成").push("Spawn Items");
        PRECISE_TICK_ADJUST = builder
                .comment("是否开启精确 Tick 调整。",
                        "关闭时：只能按 20t (1秒) 的步长调整，显示为 X秒",
                        "开启时：按 1t 的步长调整，显示为 X tick")
                .comment("Whether to enable precise tick adjustment.",
                        "When disabled: can only be adjusted in steps of 20t (1 second), displayed as X seconds",
                        "When enabled: adjusted in steps of 1t, displayed as X ticks")
                .define("preciseTickAdjust", false);

        MIN_SPEED = builder
                .comment("每次生成间隔的最小值（tick）")
                .comment("The minimum value of the generation interval each time (tick)")
                .defineInRange("minSpeed", 1, 1, Integer.MAX_VALUE);

        // Both interval bounds are in ticks with a floor of 1; the default maximum of 72000 ticks
        // is one hour at 20 ticks a second, so the default range runs from 1 tick to one hour.
        MAX_SPEED = builder
                .comment("每次生成间隔的最大值（tick）")
                .comment("The maximum value of the generation interval each time (tick)")
                .defineInRange("maxSpeed", 72000, 1, Integer.MAX_VALUE);

        // Counts have a floor of 1, so bounds set within the allowed range never ask for zero
        // items; the defaults give 1 to 64.
        MIN_COUNT = builder
                .comment("每次生成物品数量的最小值")
                .comment("The minimum value of the item count each time")
                .defineInRange("minCount", 1, 1, Integer.MAX_VALUE);

        MAX_COUNT = builder
                .comment("每次生成物品数量的最大值")
                .comment("The maximum value of the item count each time")
                .defineInRange("maxCount", 64, 1, Integer.MAX_VALUE);

        SPAWN_MODE = builder
                .comment("物品生成方式：",
                        "DROP    - 从上方掉落",
                        "SCATTER - 在顶面随机分散",
                        "CENTER  - 在顶面正中心")
                .comment("Item generation method:",
                        "DROP    - Dropped from above",
                        "SCATTER - Randomly scattered on the top surface",
                        "CENTER  - At the exact center of the top surface")
                .defineEnum("spawnMode", SpawnMode.SCATTER);
        builder.pop();

        builder.comment("FE能量").push("FE Energy");
        ENERGY_ENABLED = builder
                .comment("是否启用 FE 能量消耗。")
                .define("energyEnabled", true);

        // The default is Integer.MAX_VALUE, the largest value the range allows, so out of the box
        // the capacity is as large as an int can hold.
        ENERGY_CAPACITY = builder
                .comment("FE 能量容量")
                .defineInRange("energyCapacity", Integer.MAX_VALUE, 1, Integer.MAX_VALUE);

        // Costs default from 50000 up to Integer.MAX_VALUE (2147483647) FE, and both bounds have a
        // floor of 1, so neither can be configured to zero.
        ENERGY_MIN_COST = builder
                .comment("最低 FE 消耗（最低速+最少数量时）；消耗按指数增长，最高消耗为 maxCost")
                .defineInRange("energyMinCost", 50000, 1, Integer.MAX_VALUE);

        ENERGY_MAX_COST = builder
                .comment("最高 FE 消耗（最高速+最多数量时）；消耗按指数增长，最低消耗为 minCost")
                .defineInRange("energyMaxCost", Integer.MAX_VALUE, 1, Integer.MAX_VALUE);
        builder.pop();

        builder.comment("黑名单 & 白名单").push("Whitelist & Blacklist");
        BLACKLIST_MODE = builder
                .comment("过滤模式：",
                        "true  - 黑名单模式，列表中的物品禁止复制",
                        "false - 白名单模式，只有列表中的物品允许复制")
                .comment("Filter mode:",
                        "true  - Blacklist mode, items in the list are prohibited from being copied",
                        "false - Whitelist mode, only items in the list are allowed to be copied")
                .define("blacklistMode", true);

        // The validator only checks that each entry is a String; the plain id, @namespace and #tag
        // forms named in the option text are not parsed or checked here, and the default is an
        // empty list.
        FILTER_LIST = builder
                .comment("过滤列表 (如: minecraft:diamond, @mekanism, #c:ingots/iron)")
                .comment("Filter list (e.g.: minecraft:diamond, @mekanism, #c:ingots/iron)")
                .defineList("filterList", List.of(), obj -> obj instanceof String);
        builder.pop();

        builder.comment("渲染配置").push("Render Config");
        RENDER_ENABLED = builder
                .comment("是否开启方块上方物品和倒计时的渲染")
                .comment("Whether to enable rendering of items above the block and the countdown")
                .define("renderEnabled", true);

        // Both offsets are limited to 1.0 through 10.0, so a loaded value outside that fails the
        // range check; the defaults place the item at 2.0, above the text at 1.7.
        RENDER_ITEM_Y = builder
                .comment("物品渲染的 Y 偏移")
                .comment("The Y offset of the item rendering")
                .defineInRange("renderItemY", 2.0, 1.0, 10.0);

        RENDER_TEXT_Y = builder
                .comment("倒计时文字的 Y 偏移")
                .comment("The Y offset of the countdown text rendering")
                .defineInRange("renderTextY", 1.7, 1.0, 10.0);
        builder.pop();

        // Built after the last pop, so every section is closed and all values defined above belong
        // to SPEC.
        SPEC = builder.build();
    }
}
