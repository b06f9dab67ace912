// Stand-in for NeoForge's BlockModelProvider.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

public class BlockModelProvider {
    private final String modid;
    final List<ModelFile> models = new ArrayList<>();

    BlockModelProvider(String modid) {
        this.modid = modid;
    }

    /**
     * Never checks that textures exist, unlike NeoForge, which validates them through
     * ExistingFileHelper.
     */
    public ModelFile cubeBottomTop(String name, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        ModelFile model = new ModelFile(ResourceLocation.fromNamespaceAndPath(modid, "block/" + name), JsonParser.parseString("""
                {"parent": "minecraft:block/cube_bottom_top", "textures": {"side": "%s", "bottom": "%s", "top": "%s"}}"""
                .formatted(side, bottom, top)));
        models.add(model);
        return model;
    }
}
