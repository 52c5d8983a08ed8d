// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceManager {
    // getResource: the resource at the location, empty when no pack has it
    Optional<Resource> m_213713_(ResourceLocation location);
}
