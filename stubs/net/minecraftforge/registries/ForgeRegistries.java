// Stand-in for Forge 47, not Forge: the registries the mod fills, with the vanilla items (those
// of Items, and the tools of six tiers) and the vanilla smithing serializer.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceKey<>(new ResourceLocation("item")));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(new ResourceKey<>(new ResourceLocation("menu")));
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new ForgeRegistry<>(new ResourceKey<>(new ResourceLocation("recipe_serializer")));

    static {
        // Only these ids exist, while Forge holds every vanilla item.
        ITEMS.register(new ResourceLocation("air"), Items.f_41852_);
        ITEMS.register(new ResourceLocation("paper"), Items.f_42516_);
        ITEMS.register(new ResourceLocation("ender_pearl"), Items.f_42584_);
        ITEMS.register(new ResourceLocation("fire_charge"), Items.f_42613_);
        ITEMS.register(new ResourceLocation("enchanted_book"), Items.f_42690_);
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        int[] durability = {59, 131, 250, 32, 1561, 2031};
        for (int tier = 0; tier < tiers.length; tier++) {
            for (String tool : new String[] {"sword", "pickaxe", "axe", "shovel", "hoe"}) {
                // These are fresh plain Items with only durability set, not the vanilla tool
                // objects Forge returns for these ids.
                ITEMS.register(new ResourceLocation(tiers[tier] + "_" + tool), new Item(new Item.Properties().durability(durability[tier])));
            }
        }
        RECIPE_SERIALIZERS.register(new ResourceLocation("smithing_transform"), RecipeSerializer.SMITHING_TRANSFORM);
    }
}
