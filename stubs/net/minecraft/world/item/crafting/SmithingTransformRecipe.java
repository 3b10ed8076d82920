// Stand-in for Minecraft 1.20.1, not the game: the smithing table's recipe, template in slot 0,
// base in 1, addition in 2; the result takes the base's tag.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SmithingTransformRecipe implements Recipe<Container> {
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final ItemStack result;

    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // With this stub's Ingredient, a recipe with an empty template or addition never matches
        // an empty slot, though the game's would.
        return template.test(container.m_8020_(0)) && base.test(container.m_8020_(1)) && addition.test(container.m_8020_(2));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        ItemStack out = result.m_41777_();
        if (!out.m_41619_() && container.m_8020_(1).m_41783_() != null) {
            out.setTag(container.m_8020_(1).m_41783_().copy());
        }
        return out;
    }

    public boolean m_266166_(ItemStack stack) {
        return template.test(stack);
    }

    public boolean m_266343_(ItemStack stack) {
        return base.test(stack);
    }

    public boolean m_266253_(ItemStack stack) {
        return addition.test(stack);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.SMITHING_TRANSFORM;
    }

    /** The vanilla form: template, base and addition ingredients and a result item. */
    public static class Serializer implements RecipeSerializer<SmithingTransformRecipe> {
        @Override
        public SmithingTransformRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Only the result's item is read, so its stack holds one item; the game also reads
            // "count".
            Item result = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.getAsJsonObject("result").get("item").getAsString()));
            return new SmithingTransformRecipe(id, Ingredient.m_43917_(json.get("template")), Ingredient.m_43917_(json.get("base")),
                    Ingredient.m_43917_(json.get("addition")), new ItemStack(result));
        }

        @Override
        public SmithingTransformRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new SmithingTransformRecipe(id, Ingredient.m_43940_(buffer), Ingredient.m_43940_(buffer), Ingredient.m_43940_(buffer), buffer.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SmithingTransformRecipe recipe) {
            recipe.template.m_43923_(buffer);
            recipe.base.m_43923_(buffer);
            recipe.addition.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
        }
    }
}
