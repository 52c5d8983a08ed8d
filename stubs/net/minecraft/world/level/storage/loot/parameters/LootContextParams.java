// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final LootContextParam<Entity> f_81455_ = create("this_entity"); // THIS_ENTITY
    public static final LootContextParam<Vec3> f_81460_ = create("origin"); // ORIGIN

    private static <T> LootContextParam<T> create(String path) {
        return new LootContextParam<>(new ResourceLocation("minecraft", path));
    }
}
