// Stand-in for Forge's net.minecraftforge.common.ForgeMod.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    private static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(ForgeRegistries.<Attribute>byName(new ResourceLocation("minecraft", "attribute")),
                    "forge");

    /** Swimming speed multiplier (default 1). */
    public static final RegistryObject<Attribute> SWIM_SPEED = ATTRIBUTES.register("swim_speed",
            () -> new Attribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D));

    static {
        // Forge's own entries exist before any mod runs, so they are resolved as soon as this class loads.
        ATTRIBUTES.resolve();
    }
}
