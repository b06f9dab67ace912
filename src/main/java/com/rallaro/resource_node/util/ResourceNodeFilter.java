package com.rallaro.resource_node.util;

import com.rallaro.resource_node.config.RNConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

/**
 * Applies RNConfig's filter: in blacklist mode listed items may not be copied, in whitelist mode
 * only listed items may. An entry is an item id, "@namespace" for a whole mod, or "#tag".
 */
public class ResourceNodeFilter {
    public static boolean canDuplicate(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        boolean listed = RNConfig.FILTER_LIST.get().stream().anyMatch(entry -> matches(stack, id, entry));
        // Blacklist mode admits unlisted items, whitelist mode admits listed ones. With an empty
        // list, blacklist admits everything and whitelist nothing.
        return RNConfig.BLACKLIST_MODE.get() != listed;
    }

    private static boolean matches(ItemStack stack, ResourceLocation id, String entry) {
        if (entry.startsWith("@")) {
            // Compares only the namespace, so "@minecraft" matches every vanilla item.
            return id.getNamespace().equals(entry.substring(1));
        }
        if (entry.startsWith("#")) {
            // A tag that is not a valid location matches nothing.
            ResourceLocation tag = ResourceLocation.tryParse(entry.substring(1));
            return tag != null && stack.is(TagKey.create(Registries.ITEM, tag));
        }
        // tryParse gives null for an invalid id such as "Not An Id", and equals(null) is false, so
        // such entries match nothing.
        return id.equals(ResourceLocation.tryParse(entry));
    }
}
