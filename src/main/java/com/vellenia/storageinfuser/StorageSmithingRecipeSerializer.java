/*
 * Converts a StorageSmithingRecipe between its JSON data-pack form and its network form. Only two
 * ingredients, template and base, are carried alongside the recipe id.
 */
package com.vellenia.storageinfuser;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class StorageSmithingRecipeSerializer implements RecipeSerializer<StorageSmithingRecipe> {

    @Override
    public StorageSmithingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        // The recipe JSON needs template and base keys, and no other field is read from it.
        Ingredient template = Ingredient.m_43917_(json.get("template"));
        Ingredient base = Ingredient.m_43917_(json.get("base"));
        return new StorageSmithingRecipe(recipeId, template, base);
    }

    @Override
    public StorageSmithingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        // Network reads take template then base, which matches the write order below, so both
        // sides must keep this order.
        Ingredient template = Ingredient.m_43940_(buffer);
        Ingredient base = Ingredient.m_43940_(buffer);
        return new StorageSmithingRecipe(recipeId, template, base);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, StorageSmithingRecipe recipe) {
        recipe.getTemplate().m_43923_(buffer);
        recipe.getBase().m_43923_(buffer);
    }
}
