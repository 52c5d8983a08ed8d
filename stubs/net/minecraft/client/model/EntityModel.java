// Stand-in for Minecraft's net.minecraft.client.model.EntityModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

/** An entity's model; the stand-in has no geometry. */
public abstract class EntityModel<T extends Entity> {
}
