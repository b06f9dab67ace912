// Stand-in for Minecraft's RecipeOutput.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface RecipeOutput {
    /**
     * Takes raw recipe JSON in this stub, while Minecraft passes recipe objects.
     */
    void accept(ResourceLocation id, JsonObject recipe);
}
