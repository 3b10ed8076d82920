/*
 * A smithing transform recipe that gives an allowed tool storage. Slot 0 must hold a
 * StorageCrystalItem, slot 1 a tool whose registry id is in ALLOWED_TOOLS and not yet tagged
 * HasStorage, and slot 2 an item matching the fixed addition ingredient. m_5818_ checks the slots;
 * m_5874_ repeats the checks, then writes the crystal's slot count, an ender flag, a lore line and
 * a serialized empty StorageCapability onto the base. Serializer moves only template and base,
 * since the addition is fixed and the result is computed.
 */
package com.vellenia.storageinfuser;

import com.google.gson.JsonObject;

import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class StorageSmithingRecipe extends SmithingTransformRecipe {
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;

    public StorageSmithingRecipe(ResourceLocation id, Ingredient template, Ingredient base) {
        // The parent gets the fixed addition and an empty result stack; the real output is built
        // in m_5874_.
        super(id, template, base, Ingredient.m_43929_(Items.f_42516_), ItemStack.f_41583_);
        this.template = template;
        this.base = base;
        this.addition = Ingredient.m_43929_(Items.f_42516_);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        // Slot order is 0 template, 1 base, 2 addition.
        ItemStack base = container.m_8020_(1).m_41777_();
        ItemStack template = container.m_8020_(0);

        // The pattern binds crystal, which supplies slot count and level below; any failed check
        // yields an empty stack.
        if (!(template.m_41720_() instanceof StorageCrystalItem crystal) || !isAllowedTool(base.m_41720_()) || !this.addition.test(container.m_8020_(2))) {
            return ItemStack.f_41583_;
        }

        // Rejects an already tagged tool, so infusion cannot be stacked on one tool.
        if (base.m_41784_().m_128471_("HasStorage")) {
            return ItemStack.f_41583_;
        }

        int slots = crystal.getSlots();
        String level = crystal.getLevel();
        ItemStack result = base.m_41777_();
        // HasStorage is also what StorageMenu checks to keep storage-bearing items out of its
        // slots.
        result.m_41784_().m_128379_("HasStorage", true);
        result.m_41784_().m_128405_("StorageSlots", slots);
        if (crystal instanceof EnderCrystalItem) {
            result.m_41784_().m_128379_("IsEnderCrystal", true);
        }

        // Add lore
        CompoundTag display = result.m_41698_("display");
        // For a level string L the lore reads "Implemented: L Storage", stored as serialized
        // component JSON.
        ListTag lore = new ListTag();
        String loreText = Component.Serializer.m_130703_(
                Component.m_237113_("Implemented: " + level + " Storage").m_130940_(ChatFormatting.LIGHT_PURPLE));
        lore.add(StringTag.m_129297_(loreText));
        // Replaces any Lore list already in the display tag.
        display.m_128365_("Lore", lore);

        // Store an empty storage inventory in the result's NBT: the StorageCapability is built from
        // slots, the result and a null player, only to produce the NBT stored under Storage.
        result.m_41784_().m_128365_("Storage", new StorageCapability(slots, result, null).serializeNBT());

        return result;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        ItemStack base = container.m_8020_(1);
        ItemStack template = container.m_8020_(0);
        ItemStack addition = container.m_8020_(2);
        // Beyond the ingredient tests, the addition stack must have a count of at least one.
        return this.template.test(template) && this.addition.test(addition) && addition.m_41613_() >= 1 &&
               isAllowedTool(base.m_41720_()) && (base.m_41783_() == null || !base.m_41783_().m_128471_("HasStorage"));
    }

    /**
     * The recipe's own serializer, so that clients get it through the storage_smithing form.
     */
    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRegistry.STORAGE_SMITHING.get();
    }

    public Ingredient getTemplate() { return template; }
    public Ingredient getBase() { return base; }
    public Ingredient getAddition() { return addition; }

    /**
     * Matches against the template ingredient.
     */
    public boolean m_266166_(ItemStack stack) {
        return template.test(stack);
    }

    /**
     * Checks only ALLOWED_TOOLS, the same test m_5818_ uses for slot 1, not the base ingredient.
     */
    public boolean m_266343_(ItemStack stack) {
        return isAllowedTool(stack.m_41720_());
    }

    /**
     * Matching is by id string such as "minecraft:diamond_pickaxe"; an item with no registry id is
     * rejected.
     */
    private static boolean isAllowedTool(Item item) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
        return itemId != null && StorageInfuserConfig.ALLOWED_TOOLS.get().contains(itemId.toString());
    }

    public static class Serializer implements RecipeSerializer<StorageSmithingRecipe> {
        @Override
        public StorageSmithingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Only the "template" and "base" keys are read; the addition and result come from the
            // constructor.
            Ingredient template = Ingredient.m_43917_(json.get("template"));
            Ingredient base = Ingredient.m_43917_(json.get("base"));
            return new StorageSmithingRecipe(id, template, base);
        }

        @Override
        public StorageSmithingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Read order must match m_6178_: template first, then base.
            Ingredient template = Ingredient.m_43940_(buffer);
            Ingredient base = Ingredient.m_43940_(buffer);
            return new StorageSmithingRecipe(id, template, base);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, StorageSmithingRecipe recipe) {
            recipe.getTemplate().m_43923_(buffer);
            recipe.getBase().m_43923_(buffer);
        }
    }
}
