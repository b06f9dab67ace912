/*
 * Generates the resource node block's blockstate, block model and item model during data
 * generation, using one cube model whose top, bottom and sides have separate textures.
 */
package com.rallaro.resource_node.data;

import com.rallaro.resource_node.init.RNBlocks;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "resource_node", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // cubeBottomTop takes side, bottom, then top, so the soil texture goes on the bottom face;
        // modLoc resolves each texture path under the resource_node namespace passed to super.
        simpleBlockWithItem(
                        RNBlocks.RESOURCE_NODE.get(),
                        models()
                                .cubeBottomTop(
                                        "resource_node",
                                        modLoc("block/resource_node_side"),
                                        modLoc("block/resource_node_soil"),
                                        modLoc("block/resource_node_top")
                                )
                );
    }
}
