// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.Tags;

public class Items {
    public static final Item AIR = register("air", 64);
    public static final Item BEACON = register("beacon", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item NETHER_STAR = register("nether_star", 64);
    public static final Item NETHERITE_INGOT = register("netherite_ingot", 64);
    public static final Item IRON_INGOT = register("iron_ingot", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);
    /**
     * Tags are a fixed table here, while Minecraft loads them from data.
     */
    static final Map<TagKey<Item>, Set<Item>> TAGS = Map.of(
            Tags.Items.INGOTS_NETHERITE, Set.of(NETHERITE_INGOT),
            Tags.Items.NETHER_STARS, Set.of(NETHER_STAR),
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "ingots/iron")), Set.of(IRON_INGOT));

    private static Item register(String name, int maxStackSize) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties().stacksTo(maxStackSize)));
    }
}
