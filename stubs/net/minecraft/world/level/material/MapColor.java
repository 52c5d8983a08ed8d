// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    // NONE
    public static final MapColor f_283808_ = new MapColor(0, 0);
    // STONE
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    // DEEPSLATE
    public static final MapColor f_283875_ = new MapColor(59, 0x646464);

    /**
     * Discards both values, unlike Minecraft.
     */
    private MapColor(int id, int col) {
    }
}
