/*
 * Mod entry point that wires everything up when the mod is constructed. It hands the deferred
 * entries and four lifecycle listeners to the mod bus, registers a ModEventHandler instance with
 * the game bus, and registers the config. Client setup links the storage menu type to
 * StorageScreen, so a menu opened from a stack can be drawn.
 */
package com.vellenia.storageinfuser;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(StorageInfuser.MODID)
public class StorageInfuser {
    public static final String MODID = "storageinfuser";

    public StorageInfuser() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModRegistry.register(modEventBus);
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::onConfigLoad);
        MinecraftForge.EVENT_BUS.register(new ModEventHandler());
        StorageInfuserConfig.register();
    }

    private void setup(final FMLCommonSetupEvent event) {}

    private void registerCapabilities(final RegisterCapabilitiesEvent event) {
        // Declares the capability type, so the STORAGE handle in ModCapabilities gets filled in.
        event.register(StorageCapability.class);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // enqueueWork runs the screen binding on the main thread, because setup events can run in
        // parallel.
        event.enqueueWork(() -> MenuScreens.<StorageMenu, StorageScreen>m_96206_(ModRegistry.STORAGE_MENU.get(), (menu, inventory, title) ->
                new StorageScreen(menu, inventory, title)));
    }

    private void onConfigLoad(ModConfigEvent event) {
        // Config events from other mods on the same bus are ignored.
        if (event.getConfig().getModId().equals(MODID)) {
            System.out.println("StorageInfuser config loaded/reloaded");
        }
    }
}
