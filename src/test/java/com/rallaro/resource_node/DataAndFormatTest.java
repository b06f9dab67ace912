/*
 * Runs data generation through ExampleHost into a temporary folder and compares the block state,
 * both models and the shaped recipe with the expected JSON. It then checks how tick counts are
 * formatted in normal and in precise mode.
 */
package com.rallaro.resource_node;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.rallaro.resource_node.config.RNConfig;
import com.rallaro.resource_node.util.TimeFormatUtil;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataAndFormatTest {
    @AfterEach
    void resetConfig() {
        TestWorld.resetConfig();
    }

    /**
     * Compares parsed trees, so key order and whitespace don't matter; Gson's JsonParser reads
     * leniently, which lets the expected strings use single quotes.
     */
    private static void assertJson(String expected, Path file) throws Exception {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(Files.readString(file)));
    }

    @Test
    void dataGenerationWritesStateModelsAndRecipe(@TempDir Path out) throws Exception {
        // load() builds the host only once per JVM, so this reuses the registrations made by
        // earlier tests.
        ExampleHost.load().runData(out);
        Path assets = out.resolve("assets/resource_node");
        assertJson("{'variants': {'': {'model': 'resource_node:block/resource_node'}}}", assets.resolve("blockstates/resource_node.json"));
        assertJson("{'parent': 'minecraft:block/cube_bottom_top', 'textures': {'side': 'resource_node:block/resource_node_side',"
                + " 'bottom': 'resource_node:block/resource_node_soil', 'top': 'resource_node:block/resource_node_top'}}",
                assets.resolve("models/block/resource_node.json"));
        assertJson("{'parent': 'resource_node:block/resource_node'}", assets.resolve("models/item/resource_node.json"));
        assertJson("{'type': 'minecraft:crafting_shaped', 'category': 'misc', 'pattern': ['BCB', 'CAC', 'BCB'],"
                + " 'key': {'A': {'item': 'minecraft:beacon'}, 'B': {'tag': 'c:ingots/netherite'}, 'C': {'tag': 'c:nether_stars'}},"
                + " 'result': {'count': 1, 'id': 'resource_node:resource_node'}}", out.resolve("data/resource_node/recipe/resource_node.json"));
    }

    @Test
    void timeFormattingPicksTheUnitAndDecimals() {
        // Counts below 20 ticks stay in ticks; 30 ticks is 1.5 s, 1800 is 1.5 min and 108000 is
        // 1.5 h, and whole values drop the decimal.
        assertEquals(List.of("19 ticks", "1 s", "1.5 s", "1 min", "1.5 min", "1 h", "1.5 h"),
                IntStream.of(19, 20, 30, 1200, 1800, 72000, 108000).mapToObj(ticks -> TimeFormatUtil.formatTicks(ticks).getString()).toList());
        // Precise mode keeps raw ticks, even at a whole minute.
        TestWorld.config(RNConfig.PRECISE_TICK_ADJUST, true);
        assertEquals("1200 ticks", TimeFormatUtil.formatTicks(1200).getString());
    }
}
