// Stand-in for Forge's net.minecraftforge.common.Tags.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> ORES = tag("ores");

        private static TagKey<Block> tag(String path) {
            return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", path));
        }
    }
}
