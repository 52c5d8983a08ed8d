// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/** A named controller: its predicate picks the animation; triggerable animations start by name. Nothing plays. */
public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private boolean receivesTriggeredAnimations;
    private RawAnimation triggeredAnimation;

    /**
     * Ignores transitionTickTime, which GeckoLib uses to blend between animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    /** Registers an animation that {@link #tryTriggerAnimation} can start by name. */
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /** Lets triggered animations play even while the predicate returns STOP. */
    public AnimationController<T> receiveTriggeredAnimations() {
        receivesTriggeredAnimations = true;
        return this;
    }

    /** Starts the named triggerable animation; false when this controller has none by that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        return true;
    }

    /**
     * Empty here, while GeckoLib queues this animation on the controller.
     */
    public void setAnimation(RawAnimation animation) {
    }

    /** Stand-in only: runs the predicate once, as a render frame would; a triggered animation keeps it playing. */
    public PlayState process(float partialTick) {
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, partialTick, false).withController(this);
        PlayState result = stateHandler.handle(state);
        if (triggeredAnimation != null && (receivesTriggeredAnimations || result == PlayState.CONTINUE)) {
            result = PlayState.CONTINUE;
        }
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
