// Stand-in for Minecraft's net.minecraft.core.Registry (only the type, for registry keys).
package net.minecraft.core;

public interface Registry<T> {
}
