// Stand-in for NeoForge's ModelFile.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonElement;
import net.minecraft.resources.ResourceLocation;

public record ModelFile(ResourceLocation getLocation, JsonElement json) {
}
