// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType.
package net.minecraft.world.damagesource;

/**
 * Only msgId; Minecraft's also holds scaling and exhaustion.
 */
public record DamageType(String msgId) {
}
