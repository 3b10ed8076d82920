// Stand-in for Forge 47, not Forge: loads the mod whose META-INF/mods.toml is on the classpath,
// in the steps Forge takes, and keeps the recipes its data files give for the smithing table.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public final String modId;
    public final IEventBus modBus = new EventBus();
    /** The smithing table's recipes, in the order of their files' names. */
    public final List<Recipe<Container>> recipes = new ArrayList<>();

    private ModLoader(String modId) {
        this.modId = modId;
    }

    /** Loads the mod once per process; gameDir holds config/. */
    @SuppressWarnings("unchecked")
    public static ModLoader load(Path gameDir) {
        try {
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            List<Config> mods = new TomlParser().parse(modsToml).get("mods");
            // Only the first mods entry is loaded; Forge loads every mod that a mods.toml lists.
            ModLoader loader = new ModLoader(mods.get(0).get("modId"));
            Path root = path(modsToml).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                }
            }

            ModLoadingContext.get().modId = loader.modId;
            new FMLJavaModLoadingContext(loader.modBus);
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(loader.modId)) {
                    type.getConstructor().newInstance();
                }
            }
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class) && type.getAnnotation(Mod.EventBusSubscriber.class).modid().equals(loader.modId)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }

            // RegisterEvent goes out for these four registries only; Forge posts one for each
            // registry.
            loader.modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            loader.modBus.post(new RegisterEvent(new ForgeRegistry<>(Registries.f_279569_)));
            loader.modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
            loader.modBus.post(new RegisterEvent(ForgeRegistries.RECIPE_SERIALIZERS));
            loader.modBus.post(new RegisterCapabilitiesEvent());
            loader.loadConfigs(gameDir);
            loader.modBus.post(new FMLCommonSetupEvent());
            // Client setup is posted whatever the side; Forge posts it only on a physical client.
            loader.modBus.post(new FMLClientSetupEvent());

            // Only this folder's top level is read, and only once; the game reads recipes from
            // every namespace and subfolder of each data pack.
            Path recipes = root.resolve("data/" + loader.modId + "/recipes");
            try (Stream<Path> files = Files.exists(recipes) ? Files.list(recipes) : Stream.empty()) {
                for (Path file : files.filter(file -> file.toString().endsWith(".json")).sorted().toList()) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        String name = file.getFileName().toString();
                        ResourceLocation id = new ResourceLocation(loader.modId, name.substring(0, name.length() - ".json".length()));
                        loader.recipes.add((Recipe<Container>) ForgeRegistries.RECIPE_SERIALIZERS
                                .getValue(new ResourceLocation(json.get("type").getAsString())).m_6729_(id, json));
                    }
                }
            }
            return loader;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    /** Loads each registered config from gameDir/config/<modid>-<type>.toml, or its defaults. */
    public void loadConfigs(Path gameDir) {
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            // A missing file is not created and bad values are not rewritten, as Forge does;
            // server configs come from config/ here rather than the world's serverconfig folder.
            config.getSpec().setConfig(Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null);
            modBus.post(new ModConfigEvent(config));
        }
    }

    /** The path of a classpath resource, in a folder or in a jar. */
    public static Path path(URL resource) throws IOException {
        try {
            URI uri = resource.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    // opened for an earlier resource of the same jar
                }
            }
            return Path.of(uri);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
