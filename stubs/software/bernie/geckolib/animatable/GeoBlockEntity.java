// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoBlockEntity.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    /**
     * Starts a triggerable animation on the named controller. Client and server share one JVM and one
     * block entity here, so the trigger goes straight to this block entity's own controllers.
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }
}
