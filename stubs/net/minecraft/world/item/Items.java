// Stand-in for Minecraft 1.20.1, not the game: the vanilla items the mod names; ForgeRegistries
// gives them, and the vanilla tools, their minecraft: ids.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_42516_ = new Item(new Item.Properties());
    public static final Item f_42584_ = new Item(new Item.Properties().m_41487_(16));
    public static final Item f_42613_ = new Item(new Item.Properties());
    public static final Item f_42690_ = new Item(new Item.Properties().m_41487_(1));
}
