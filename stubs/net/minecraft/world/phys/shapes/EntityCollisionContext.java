// Stand-in for Minecraft's net.minecraft.world.phys.shapes.EntityCollisionContext.
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext implements CollisionContext {
    static final CollisionContext EMPTY = new EntityCollisionContext();

    protected EntityCollisionContext() {
    }
}
