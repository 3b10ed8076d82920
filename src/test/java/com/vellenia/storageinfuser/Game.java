package com.vellenia.storageinfuser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The game's part around the mod, for the tests: the mod loaded once, as Forge loads it, and the
 * smithing table and item use that the game does through the mod's recipes and events.
 */
final class Game {
    static final Path GAME_DIR = Path.of("target");
    static final ModLoader MOD = ModLoader.load(GAME_DIR);

    private Game() {
    }

    /** Runs check with the given config file loaded, then loads the defaults again. */
    static void withConfig(String toml, Runnable check) throws IOException {
        Path gameDir = GAME_DIR.resolve("configured");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/storageinfuser-common.toml"), toml);
        try {
            MOD.loadConfigs(gameDir);
            check.run();
        } finally {
            MOD.loadConfigs(GAME_DIR);
        }
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    /** The smithing table's slots: 0 template, 1 base, 2 addition. */
    static SimpleContainer table(ItemStack template, ItemStack base, ItemStack addition) {
        SimpleContainer table = new SimpleContainer(3);
        table.m_6836_(0, template);
        table.m_6836_(1, base);
        table.m_6836_(2, addition);
        return table;
    }

    /** The smithing table's result: the first loaded recipe that matches gives it. */
    static ItemStack smith(ItemStack template, ItemStack base, ItemStack addition) {
        SimpleContainer table = table(template, base, addition);
        return MOD.recipes.stream().filter(recipe -> recipe.m_5818_(table, new Level(false))).findFirst()
                .map(recipe -> recipe.m_5874_(table, RegistryAccess.EMPTY)).orElse(ItemStack.f_41583_);
    }

    /** A tool infused with the named crystal, e.g. infused("iron", "minecraft:diamond_pickaxe"). */
    static ItemStack infused(String crystal, String tool) {
        return smith(item("storageinfuser:" + crystal + "_crystal").m_7968_(), stack(tool), new ItemStack(Items.f_42516_));
    }

    /** The tool's storage, or null for a stack without one. */
    static ItemStackHandler storage(ItemStack tool) {
        return tool.getCapability(ModCapabilities.STORAGE).map(StorageCapability::getInventory).orElse(null);
    }

    /** A player on the server holding the tool in the main hand. */
    static ServerPlayer holding(ItemStack tool) {
        ServerPlayer player = new ServerPlayer(new Level(false));
        player.m_150109_().f_35974_.set(0, tool);
        return player;
    }

    /** A right-click with the main hand, sneaking or not. */
    static void use(ServerPlayer player, boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
    }
}
