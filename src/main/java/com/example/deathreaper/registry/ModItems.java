/*
 * Registers the mod's three items and its creative tab in two deferred registers, both of which
 * register attaches. The grave and obelisk items wrap blocks from ModBlocks, so their suppliers
 * depend on those blocks existing, while the pass has no block. The tab shows exactly these three
 * items and uses the grave item as its icon.
 */
package com.example.deathreaper.registry;

import com.example.deathreaper.item.AbsolutionPassItem;
import com.example.deathreaper.obelisk.ObeliskItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private ModItems() {
    }

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "deathreaper");
    /**
     * The tab register is keyed by a vanilla registry key rather than a Forge registry, so it is a
     * separate DeferredRegister with its own attach call.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "deathreaper");

    public static final RegistryObject<BlockItem> PLAYER_GRAVE = ITEMS.register("player_grave",
            () -> new BlockItem(ModBlocks.PLAYER_GRAVE.get(), new Item.Properties().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<ObeliskItem> OBELISK = ITEMS.register("obelisk",
            () -> new ObeliskItem(ModBlocks.OBELISK.get(), new Item.Properties().m_41497_(Rarity.EPIC)));

    /**
     * Only the pass sets 16 on its properties, and all three items share Rarity.EPIC.
     */
    public static final RegistryObject<AbsolutionPassItem> ABSOLUTION_PASS = ITEMS.register("absolution_pass",
            () -> new AbsolutionPassItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC)));

    /**
     * The icon and display lambdas resolve the RegistryObjects only when invoked, not when the tab
     * is built, so they never reach for an item too early.
     */
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.deathreaper.main"))
                    .m_257737_(() -> new ItemStack(PLAYER_GRAVE.get()))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257501_((params, output) -> {
                        // Entries are added in this order: grave, obelisk, pass.
                        output.m_246326_(PLAYER_GRAVE.get());
                        output.m_246326_(OBELISK.get());
                        output.m_246326_(ABSOLUTION_PASS.get());
                    })
                    .m_257652_());

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        // Leaving out this call would leave TAB without a value even though the items still
        // register.
        CREATIVE_TABS.register(modEventBus);
    }
}
