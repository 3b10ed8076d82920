// Stand-in for Forge 47, not Forge: opens a menu on the server and does, in the same process,
// what the client does with the open-screen packet. The client's view is kept in `client`.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /** The last menu the client opened, its title, and its screen (null for vanilla chests). */
    public static ClientView client;

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, data -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        AbstractContainerMenu menu = provider.m_7208_(player.nextContainerCounter(), player.m_150109_(), player);
        player.f_36096_ = menu;
        AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, player.m_150109_(), data);
        Component title = provider.m_5446_();
        client = new ClientView(clientMenu, title, MenuScreens.create(clientMenu, player.m_150109_(), title));
    }

    public record ClientView(AbstractContainerMenu menu, Component title, AbstractContainerScreen<?> screen) {
    }
}
