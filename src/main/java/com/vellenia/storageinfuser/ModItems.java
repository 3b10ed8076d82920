/*
 * Registers the six storage crystal items and one plain placeholder item through a single deferred
 * register. Each crystal is a StorageCrystalItem built with the same item properties, a slot count
 * and a tier name. The slot counts 3, 8, 12, 18, 25 and 36 are the same values that ModEvents maps
 * to durability costs.
 */
package com.vellenia.storageinfuser;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * None of these items exist until ITEMS is registered on the mod event bus, and the item
     * lambdas run only at registration time.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, StorageInfuser.MODID);

    // Кристаллы хранилища
    public static final RegistryObject<Item> LEATHER_CRYSTAL = ITEMS.register("leather_crystal",
            () -> new StorageCrystalItem(new Item.Properties().m_41487_(4), 3, "Leather"));
    public static final RegistryObject<Item> IRON_CRYSTAL = ITEMS.register("iron_crystal",
            () -> new StorageCrystalItem(new Item.Properties().m_41487_(4), 8, "Iron"));
    public static final RegistryObject<Item> GOLD_CRYSTAL = ITEMS.register("gold_crystal",
            () -> new StorageCrystalItem(new Item.Properties().m_41487_(4), 12, "Gold"));
    public static final RegistryObject<Item> EMERALD_CRYSTAL = ITEMS.register("emerald_crystal",
            () -> new StorageCrystalItem(new Item.Properties().m_41487_(4), 18, "Emerald"));
    public static final RegistryObject<Item> DIAMOND_CRYSTAL = ITEMS.register("diamond_crystal",
            () -> new StorageCrystalItem(new Item.Properties().m_41487_(4), 25, "Diamond"));
    /**
     * Netherite is the largest tier at 36 slots, which costs 4 durability per opening.
     */
    public static final RegistryObject<Item> NETHERITE_CRYSTAL = ITEMS.register("netherite_crystal",
            () -> new StorageCrystalItem(new Item.Properties().m_41487_(4), 36, "Netherite"));

    // Заглушка для отключённых слотов
    public static final RegistryObject<Item> DISABLED_SLOT_ITEM = ITEMS.register("disabled_slot_item",
            () -> new Item(new Item.Properties()));
}
