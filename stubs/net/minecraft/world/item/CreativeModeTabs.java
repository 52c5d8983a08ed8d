// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the spawn eggs key exists here.
 */
public class CreativeModeTabs {
    // SPAWN_EGGS
    public static final ResourceKey<CreativeModeTab> f_256731_ =
            ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("minecraft", "spawn_eggs"));
}
