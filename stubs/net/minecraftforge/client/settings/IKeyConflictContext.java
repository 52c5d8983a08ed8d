// Stand-in for Forge's net.minecraftforge.client.settings.IKeyConflictContext.
package net.minecraftforge.client.settings;

/** When a key binding is live, and which other contexts it clashes with. */
public interface IKeyConflictContext {
    boolean isActive();
}
