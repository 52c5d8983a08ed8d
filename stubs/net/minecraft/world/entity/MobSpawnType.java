// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType.
package net.minecraft.world.entity;

/**
 * Only two of Minecraft's spawn types.
 */
public enum MobSpawnType {
    EVENT,
    COMMAND,
}
