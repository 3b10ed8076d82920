/*
 * Checks the smithing recipe that infuses a tool: the result's item, storage tags and lore, and
 * the inputs it refuses. It also covers the storage a tool carries through its capability, the
 * tags on the crystals' default stacks, and a round trip of the recipe through its serializer as a
 * client would receive it. All smithing goes through the shared helpers, which use the first
 * loaded recipe that matches.
 */
package com.vellenia.storageinfuser;

import static com.vellenia.storageinfuser.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

class InfusionTest {
    @Test
    void crystalToolAndPaperGiveTheToolStorage() {
        ItemStack crystal = item("storageinfuser:iron_crystal").m_7968_();
        ItemStack pickaxe = stack("minecraft:diamond_pickaxe");
        ItemStack paper = new ItemStack(Items.f_42516_);

        ItemStack tool = smith(crystal, pickaxe, paper);

        // Iron gives 12 slots and an empty serialized 12-slot handler as Storage; the ender key is
        // absent, not false.
        CompoundTag tag = tool.m_41783_();
        assertEquals(pickaxe.m_41720_(), tool.m_41720_());
        assertTrue(tag.m_128471_("HasStorage"));
        assertEquals(12, tag.m_128451_("StorageSlots"));
        assertFalse(tag.m_128441_("IsEnderCrystal"));
        assertEquals(new ItemStackHandler(12).serializeNBT(), tag.m_128469_("Storage"));
        // The lore line is stored as a JSON text component, so it is parsed to read its text and
        // color.
        JsonObject lore = JsonParser.parseString(((StringTag) tool.m_41737_("display").getList("Lore").get(0)).value()).getAsJsonObject();
        assertEquals("Implemented: Iron Storage", lore.get("text").getAsString());
        assertEquals("light_purple", lore.get("color").getAsString());
        // Assembly leaves the inputs unchanged: the pickaxe still has no tag, and the crystal and
        // paper keep a count of 1.
        assertNull(pickaxe.m_41783_());
        assertEquals(1, crystal.m_41613_());
        assertEquals(1, paper.m_41613_());

        assertTrue(infused("ender", "minecraft:iron_sword").m_41783_().m_128471_("IsEnderCrystal"));
    }

    @Test
    void theTableRefusesOtherToolsInfusedToolsAndOtherAdditions() {
        ItemStack crystal = item("storageinfuser:iron_crystal").m_7968_();
        ItemStack pickaxe = stack("minecraft:diamond_pickaxe");
        ItemStack paper = new ItemStack(Items.f_42516_);
        assertTrue(smith(crystal, new ItemStack(Items.f_42613_), paper).m_41619_());
        // An already infused pickaxe is refused as base, so a tool can be infused only once.
        assertTrue(smith(crystal, infused("wooden", "minecraft:diamond_pickaxe"), paper).m_41619_());
        assertTrue(smith(crystal, pickaxe, new ItemStack(Items.f_42613_)).m_41619_());

        // The three checks take template, base and addition in that order; the crystal, an allowed
        // tool and paper pass, and the swapped stacks fail.
        StorageSmithingRecipe recipe = (StorageSmithingRecipe) MOD.recipes.get(0);
        assertTrue(recipe.m_266166_(crystal));
        assertFalse(recipe.m_266166_(pickaxe));
        assertTrue(recipe.m_266343_(pickaxe));
        assertFalse(recipe.m_266343_(new ItemStack(Items.f_42613_)));
        assertTrue(recipe.m_266253_(paper));
        assertFalse(recipe.m_266253_(crystal));
    }

    @Test
    void anInfusedAllowedToolCarriesItsStorage() {
        // Storage is replaced by a 3-slot handler with 5 paper in slot 1, and the capability
        // returns exactly that content.
        ItemStack tool = infused("leather", "minecraft:stone_shovel");
        ItemStackHandler stored = new ItemStackHandler(3);
        stored.setStackInSlot(1, new ItemStack(Items.f_42516_, 5));
        tool.m_41783_().m_128365_("Storage", stored.serializeNBT());

        ItemStackHandler inventory = storage(tool);
        assertEquals(3, inventory.getSlots());
        assertEquals(5, inventory.getStackInSlot(1).m_41613_());

        ItemStack plain = stack("minecraft:stone_shovel");
        // A plain tool has no storage, and looking for one does not add a tag.
        assertNull(storage(plain));
        assertNull(plain.m_41783_());
        ItemStack notATool = item("storageinfuser:leather_crystal").m_7968_();
        // HasStorage alone gives no storage to a crystal, which is not an allowed tool.
        notATool.m_41783_().m_128379_("HasStorage", true);
        assertNull(storage(notATool));
    }

    @Test
    void crystalDefaultStacksCarryTheirSlotsAndTheEnderFlag() {
        CompoundTag iron = item("storageinfuser:iron_crystal").m_7968_().m_41783_();
        assertTrue(iron.m_128441_("HasStorage"));
        // The crystal carries HasStorage as false; infusion sets it true on the tool.
        assertFalse(iron.m_128471_("HasStorage"));
        assertEquals(12, iron.m_128451_("StorageSlots"));
        assertFalse(iron.m_128441_("IsEnderCrystal"));
        CompoundTag ender = item("storageinfuser:ender_crystal").m_7968_().m_41783_();
        assertEquals(27, ender.m_128451_("StorageSlots"));
        assertTrue(ender.m_128471_("IsEnderCrystal"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void clientsGetTheRecipeThroughItsOwnSerializer() {
        Recipe<Container> recipe = MOD.recipes.get(0);
        ResourceLocation serializer = ForgeRegistries.RECIPE_SERIALIZERS.getKey(recipe.m_7707_());
        // The recipe is written with its own serializer and read back under a different id through
        // the registry, as a client would get it.
        FriendlyByteBuf packet = new FriendlyByteBuf();
        ((RecipeSerializer<Recipe<Container>>) recipe.m_7707_()).m_6178_(packet, recipe);

        Recipe<?> received = ForgeRegistries.RECIPE_SERIALIZERS.getValue(serializer).m_8005_(new ResourceLocation("storageinfuser:storage_infusion"), packet);

        StorageSmithingRecipe client = assertInstanceOf(StorageSmithingRecipe.class, received);
        Container inputs = table(item("storageinfuser:gold_crystal").m_7968_(), stack("minecraft:golden_hoe"), new ItemStack(Items.f_42516_));
        // The received recipe matches on a client-side level and builds a gold-infused tool with
        // 16 slots.
        assertTrue(client.m_5818_(inputs, new Level(true)));
        assertEquals(16, client.m_5874_(inputs, RegistryAccess.EMPTY).m_41783_().m_128451_("StorageSlots"));
    }
}
