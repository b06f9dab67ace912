// Stand-in for NeoForge's BlockStateProvider.
package net.neoforged.neoforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider models;
    private final Map<Block, ModelFile> blocks = new LinkedHashMap<>();

    /**
     * The file helper is ignored, so no model or texture is checked for existence, unlike
     * NeoForge.
     */
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.models = new BlockModelProvider(modid);
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() { return models; }

    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }

    public void simpleBlockWithItem(Block block, ModelFile model) { blocks.put(block, model); }

    @Override
    public void run() throws IOException {
        registerStatesAndModels();
        for (ModelFile model : models.models) save(model.getLocation(), "models/", model.json().toString());
        for (Map.Entry<Block, ModelFile> entry : blocks.entrySet()) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(entry.getKey());
            ResourceLocation model = entry.getValue().getLocation();
            save(id, "blockstates/", "{\"variants\": {\"\": {\"model\": \"" + model + "\"}}}");
            save(id, "models/item/", "{\"parent\": \"" + model + "\"}");
        }
    }

    private void save(ResourceLocation id, String folder, String json) throws IOException {
        DataProvider.saveStable(JsonParser.parseString(json), output.getOutputFolder()
                .resolve("assets/" + id.getNamespace() + "/" + folder + id.getPath() + ".json"));
    }
}
