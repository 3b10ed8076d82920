/*
 * Draws the StorageMenu panel with the vanilla generic_54 texture, cut into two pieces so its
 * height follows the menu's row count.
 */
package com.vellenia.storageinfuser;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class StorageScreen extends AbstractContainerScreen<StorageMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");
    private final int rows;

    public StorageScreen(StorageMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.rows = menu.getRows();
        // With 3 rows: 114 + 54 = 168.
        this.f_97727_ = 114 + rows * 18; // Height of the storage rows plus the player inventory
        // With 3 rows the label y is 168 - 94 = 74.
        this.f_97731_ = f_97727_ - 94; // Adjust inventory label position
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        int x = (this.f_96543_ - this.f_97726_) / 2; // Centered
        // The top piece is rows*18+17 tall from texture row 0; the 96-pixel bottom piece comes
        // from texture row 126 and starts right below it, at y+53 for 2 rows.
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Draw storage slots background (rows * 18 + 17 for top part)
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, rows * 18 + 17);
        // Draw inventory background (player slots + hotbar)
        guiGraphics.m_280218_(TEXTURE, x, y + rows * 18 + 17, 0, 126, this.f_97726_, 96);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The parent draws first so the tooltip drawn after it lies above slots and items.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        // Draw tooltips
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
