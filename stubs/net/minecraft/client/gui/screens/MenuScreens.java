// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** The screen factory of each menu type. */
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    // register
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        synchronized (SCREENS) {
            // This stub throws before storing, so the earlier factory stays registered; Minecraft
            // stores the new factory and only then throws.
            if (SCREENS.containsKey(type)) {
                throw new IllegalStateException("Duplicate registration for " + type);
            }
            SCREENS.put(type, factory);
        }
    }

    /** Stand-in only: opens the registered screen for a client-side menu; null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen open(MenuType<?> type, M menu, Inventory inventory,
                                                               Component title) {
        ScreenConstructor<M, ?> factory;
        synchronized (SCREENS) {
            factory = (ScreenConstructor<M, ?>) SCREENS.get(type);
        }
        if (factory == null) {
            return null;
        }
        Screen screen = factory.m_96214_(menu, inventory, title);
        Minecraft.m_91087_().m_91152_(screen);
        return screen;
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        // create
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
