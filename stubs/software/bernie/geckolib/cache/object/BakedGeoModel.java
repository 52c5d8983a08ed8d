// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.BakedGeoModel.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

/** A loaded geo model; the stand-in keeps only which geo file it came from (no bones are read). */
public class BakedGeoModel {
    public BakedGeoModel(ResourceLocation source) {
    }
}
