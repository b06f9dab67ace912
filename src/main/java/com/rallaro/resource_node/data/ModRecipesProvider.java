/*
 * Generates the crafting recipe for the resource node block during data generation: a 3x3 shaped
 * recipe with a beacon at the centre, netherite ingots at the corners and nether stars on the
 * edges.
 */
package com.rallaro.resource_node.data;

import com.rallaro.resource_node.init.RNBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

import org.jetbrains.annotations.NotNull;

public class ModRecipesProvider extends RecipeProvider implements IConditionBuilder {
    public ModRecipesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildRecipes(@NotNull RecipeOutput recipeOutput) {
        // Each row must be three characters and every letter used must be defined; the pattern
        // takes one beacon, four netherite ingots and four nether stars, with ingots and stars
        // matched by tag so any item in those tags fits. Saving without an id names the recipe
        // after the result block.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, RNBlocks.RESOURCE_NODE.get())
                .pattern("BCB")
                .pattern("CAC")
                .pattern("BCB")
                .define('A', Items.BEACON)
                .define('B', Tags.Items.INGOTS_NETHERITE)
                .define('C', Tags.Items.NETHER_STARS)
                .unlockedBy(getHasName(Items.BEACON), has(Items.BEACON))
                .unlockedBy(getHasName(Items.DIAMOND), has(Tags.Items.INGOTS_NETHERITE))
                .unlockedBy(getHasName(Items.NETHER_STAR), has(Tags.Items.NETHER_STARS))
                .save(recipeOutput);
    }
}
