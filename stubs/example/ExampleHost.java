// Stand-in for NeoForge's loader on a client with its integrated server: loads the mod, then sets a world going or runs data generation.
package example;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.rallaro.resource_node.blockentity.ResourceNodeBlockEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleHost {
    private static ExampleHost loaded;
    public final String modId;
    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();

    private ExampleHost() throws Exception {
        Matcher modIdLine = Pattern.compile("modId=\"([^\"]+)\"").matcher(new String(
                ExampleHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes()));
        // Takes the first modId found by a regex; NeoForge parses the TOML and can load several
        // mods from one file.
        modIdLine.find();
        modId = modIdLine.group(1);
        Path root = Path.of(ExampleHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                Class<?> type = Class.forName(name, false, ExampleHost.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    // Only a constructor taking an IEventBus and a ModContainer is tried, and it
                    // gets a newly made container; NeoForge also accepts other parameter lists.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    for (Method method : type.getMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class)) subscribe(method);
                    }
                }
            }
        }
        // Only these registration events are posted, once each, in this order; NeoForge's loader
        // fires further lifecycle events, such as common setup, that this host never sends.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    public static synchronized ExampleHost load() throws Exception {
        if (loaded == null) loaded = new ExampleHost();
        return loaded;
    }

    @SuppressWarnings("unchecked")
    private void subscribe(Method method) {
        Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
        IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
        bus.addListener(eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void runData(Path outputFolder) throws Exception {
        DataGenerator generator = new DataGenerator(outputFolder);
        // The lookup provider handed to data generation is empty, unlike NeoForge's, which carries
        // the game's registries.
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new HolderLookup.Provider() {})));
        generator.run();
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = load();
        if (args.length == 2 && args[0].equals("data")) {
            host.runData(Path.of(args[1]));
            System.out.println("Data generated under " + args[1]);
            return;
        }
        ResourceLocation nodeId = ResourceLocation.fromNamespaceAndPath(host.modId, host.modId);
        Block block = BuiltInRegistries.BLOCK.get(nodeId);
        System.out.println("Loaded " + host.modId + ": block " + nodeId + ", item " + block.asItem());
        ServerLevel level = new ServerLevel(new ClientLevel());
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        ResourceNodeBlockEntity node = (ResourceNodeBlockEntity) level.getBlockEntity(pos);
        level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null).insertItem(0, new ItemStack(Items.DIAMOND), false);
        level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null).receiveEnergy(3 * node.getEnergyCost(), false);
        System.out.printf("Node: every %d ticks %d of %s for %d FE, %d FE stored%n", node.getSpeedInterval(),
                node.getOutputCount(), node.inventory.getStackInSlot(0), node.getEnergyCost(), node.getEnergyStored());
        for (int tick = 0; tick < 100; tick++) level.tick();
        System.out.println("After 100 ticks: spawned " + level.getAllEntities() + ", " + node.getEnergyStored() + " FE left");
    }
}
