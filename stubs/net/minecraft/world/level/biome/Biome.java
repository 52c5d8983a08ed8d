// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome.
package net.minecraft.world.level.biome;

public class Biome {
    private final String name;

    // Stand-in: a biome known by its registry path (e.g. "plains"); no climate or generation data.
    public Biome(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Biome[" + name + "]";
    }
}
