// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * A named controller: its predicate picks the animation, triggerable animations can be started by name.
 * Nothing is played or drawn; the controller only keeps which animation is current.
 */
public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private boolean receivesTriggeredAnimations;
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;
    private PlayState lastPlayState = PlayState.STOP;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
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
        currentAnimation = animation;
        return true;
    }

    public void stopTriggeredAnimation() {
        triggeredAnimation = null;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public int getTransitionLength() {
        return transitionLength;
    }

    /**
     * Stand-in only: runs the predicate once, as a render frame would. A triggered animation keeps
     * playing until stopped; otherwise STOP from the predicate clears the current animation.
     */
    public PlayState process(float partialTick) {
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, partialTick, false).withController(this);
        PlayState result = stateHandler.handle(state);
        if (triggeredAnimation != null && (receivesTriggeredAnimations || result == PlayState.CONTINUE)) {
            currentAnimation = triggeredAnimation;
            result = PlayState.CONTINUE;
        } else if (result == PlayState.STOP) {
            currentAnimation = null;
        }
        lastPlayState = result;
        return result;
    }

    /** Stand-in only: what the predicate last returned. */
    public PlayState getPlayState() {
        return lastPlayState;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
