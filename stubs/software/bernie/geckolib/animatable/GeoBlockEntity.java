// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoBlockEntity.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    /** Starts a triggerable animation on the named controller of this block entity (one JVM, one block entity). */
    default void triggerAnim(String controllerName, String animName) {
        // Never syncs to clients; GeckoLib sends server-side triggers to tracking clients.
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }
}
