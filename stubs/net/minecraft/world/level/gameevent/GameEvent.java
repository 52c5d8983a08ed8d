// Stand-in for Minecraft's net.minecraft.world.level.gameevent.GameEvent.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157794_ = new GameEvent("block_destroy", 16); // BLOCK_DESTROY
    public static final GameEvent f_157797_ = new GameEvent("block_place", 16); // BLOCK_PLACE

    private final String name;

    /**
     * Ignores the radius, which Minecraft's GameEvent keeps.
     */
    public GameEvent(String name, int notificationRadius) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }
}
