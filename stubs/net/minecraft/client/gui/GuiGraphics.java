// Stand-in for Minecraft 1.20.1, not the game: records what a screen draws instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<Blit> blits = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }
}
