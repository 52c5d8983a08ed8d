// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;
    private final long dayTime;

    public DifficultyInstance(Difficulty difficulty, long dayTime) {
        this.difficulty = difficulty;
        this.dayTime = dayTime;
    }

    // Stand-in: the difficulty the instance was made with.
    public Difficulty difficulty() {
        return difficulty;
    }

    // Stand-in: the time of day the instance was made at.
    public long dayTime() {
        return dayTime;
    }
}
