// Stand-in for Minecraft's RecipeProvider.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;
    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) { this.output = output; }
    protected abstract void buildRecipes(RecipeOutput recipeOutput);
    protected static String getHasName(ItemLike item) { return "has_" + BuiltInRegistries.ITEM.getKey(item.asItem()).getPath(); }
    protected static Criterion<ItemLike> has(ItemLike item) { return new Criterion<>(item); }
    protected static Criterion<TagKey<Item>> has(TagKey<Item> tag) { return new Criterion<>(tag); }

    @Override
    public void run() throws IOException {
        Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
        // A repeated id silently replaces the earlier recipe in this stub, while Minecraft throws
        // on duplicates and also writes unlock advancements, which this stub drops.
        buildRecipes(recipes::put);
        for (Map.Entry<ResourceLocation, JsonObject> recipe : recipes.entrySet()) {
            ResourceLocation id = recipe.getKey();
            DataProvider.saveStable(recipe.getValue(), output.getOutputFolder()
                    .resolve("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json"));
        }
    }
}
