/*
 * Registers the shrine menu type. Its factory builds a ShrineMenu from the container id, the
 * player inventory and one value read from the buffer sent with the open request, so whatever
 * opens this menu must write that value into the buffer.
 */
package com.example.deathreaper.registry;

import com.example.deathreaper.menu.ShrineMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    private ModMenus() {
    }

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "deathreaper");

    public static final RegistryObject<MenuType<ShrineMenu>> SHRINE = MENUS.register("shrine",
            () -> IForgeMenuType.create((containerId, inventory, buffer) ->
                    new ShrineMenu(containerId, inventory, buffer.m_130135_())));

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
