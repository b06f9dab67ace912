// Stand-in for Minecraft's ShapedRecipeBuilder.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final ResourceLocation result;
    private final List<String> rows = new ArrayList<>();
    private final Map<String, Map<String, String>> key = new LinkedHashMap<>();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ResourceLocation result) {
        this.category = category;
        this.result = result;
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, BuiltInRegistries.ITEM.getKey(result.asItem()));
    }

    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        key.put(symbol.toString(), Map.of("item", BuiltInRegistries.ITEM.getKey(item.asItem()).toString()));
        return this;
    }

    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) {
        key.put(symbol.toString(), Map.of("tag", tag.location().toString()));
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput recipeOutput) {
        // Checks only the criteria in this stub, while Minecraft also rejects pattern symbols
        // missing from the key and keys the pattern never uses.
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + result);
        Gson gson = new Gson();
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shaped");
        recipe.addProperty("category", category.name().toLowerCase());
        recipe.add("key", gson.toJsonTree(key));
        recipe.add("pattern", gson.toJsonTree(rows));
        // The count is always one in this stub, while Minecraft's builder accepts a result count.
        recipe.add("result", JsonParser.parseString("{\"count\": 1, \"id\": \"" + result + "\"}"));
        recipeOutput.accept(result, recipe);
    }
}
