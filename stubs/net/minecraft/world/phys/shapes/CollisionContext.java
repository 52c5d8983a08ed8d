// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext.
package net.minecraft.world.phys.shapes;

/** Who is asking for a shape; the stand-in has no entity-specific shapes. */
public interface CollisionContext {
    // empty: a context with no entity
    static CollisionContext m_82749_() {
        return EntityCollisionContext.EMPTY;
    }
}
