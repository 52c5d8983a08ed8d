// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterials.
package net.minecraft.world.item;

/**
 * Chain and gold are absent here, unlike Minecraft.
 */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER(5),
    IRON(15),
    DIAMOND(33),
    TURTLE(25),
    NETHERITE(37);

    // base durability per piece: helmet, chestplate, leggings, boots
    private static final int[] HEALTH_PER_TYPE = {11, 16, 15, 13};

    private final int durabilityMultiplier;

    ArmorMaterials(int durabilityMultiplier) {
        this.durabilityMultiplier = durabilityMultiplier;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH_PER_TYPE[type.ordinal()] * durabilityMultiplier;
    }
}
