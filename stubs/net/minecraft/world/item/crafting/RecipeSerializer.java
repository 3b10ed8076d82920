// Stand-in for Minecraft 1.20.1, not the game: reads a recipe from its JSON file and moves it
// between server and client.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<SmithingTransformRecipe> SMITHING_TRANSFORM = new SmithingTransformRecipe.Serializer();

    T m_6729_(ResourceLocation id, JsonObject json);

    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
