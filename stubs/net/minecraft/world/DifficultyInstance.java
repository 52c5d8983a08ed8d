// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
    /**
     * Both arguments are ignored; Minecraft derives an effective difficulty.
     */
    public DifficultyInstance(Difficulty difficulty, long dayTime) {
    }
}
