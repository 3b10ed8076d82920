/*
 * Registers one recipe serializer, under the id storage_smithing, that reads and writes
 * StorageSmithingRecipe from JSON and from network buffers.
 */
package com.vellenia.storageinfuser;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, StorageInfuser.MODID);

    public static final RegistryObject<RecipeSerializer<StorageSmithingRecipe>> STORAGE_SMITHING =
            SERIALIZERS.register("storage_smithing", StorageSmithingRecipeSerializer::new);
}
