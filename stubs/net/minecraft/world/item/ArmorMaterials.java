// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    // defense is given as helmet, chestplate, leggings, boots
    LEATHER("leather", 5, new int[] {1, 3, 2, 1}, 15, 0.0F, 0.0F),
    CHAIN("chainmail", 15, new int[] {2, 5, 4, 1}, 12, 0.0F, 0.0F),
    IRON("iron", 15, new int[] {2, 6, 5, 2}, 9, 0.0F, 0.0F),
    GOLD("gold", 7, new int[] {2, 5, 3, 1}, 25, 0.0F, 0.0F),
    DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 10, 2.0F, 0.0F),
    TURTLE("turtle", 25, new int[] {2, 6, 5, 2}, 9, 0.0F, 0.0F),
    NETHERITE("netherite", 37, new int[] {3, 8, 6, 3}, 15, 3.0F, 0.1F);

    // base durability per piece: helmet, chestplate, leggings, boots
    private static final int[] HEALTH_PER_TYPE = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, float toughness,
            float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH_PER_TYPE[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
