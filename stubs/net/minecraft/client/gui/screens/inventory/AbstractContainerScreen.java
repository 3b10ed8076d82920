// Stand-in for Minecraft 1.20.1, not the game: a menu's screen, sized and drawn into GuiGraphics.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    private final Component title;
    public int f_96543_;
    public int f_96544_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97731_ = f_97727_ - 94;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public T getMenu() {
        return menu;
    }

    public Component getTitle() {
        return title;
    }

    /** Opens the screen in a window of the given size. */
    public void init(int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY);

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        m_7286_(guiGraphics, partialTicks, mouseX, mouseY);
    }

    /** Draws the tooltip of the slot under the mouse; the stand-in has no mouse over a slot. */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
