// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The side this JVM runs as: CLIENT, since client and server share it here. */
    public static Dist dist = Dist.CLIENT;
}
