package com.rallaro.resource_node.data;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds the mod's providers to data generation: block states and models are client data, the
 * recipe is server data.
 */
@EventBusSubscriber(modid = "resource_node")
public class DataGenerators {
    /**
     * Holds only the static event handler and is never instantiated.
     */
    private DataGenerators() {}

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        // includeClient and includeServer decide per run whether each provider writes anything.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, event.getExistingFileHelper()));
        generator.addProvider(event.includeServer(), new ModRecipesProvider(output, event.getLookupProvider()));
    }
}
