// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * The side this JVM runs as. The stand-in runs client and server in one JVM, so it is CLIENT
     * (client-only code runs); a host may set DEDICATED_SERVER to run without a client.
     */
    public static Dist dist = Dist.CLIENT;

    /** False: the stand-in is a development environment. */
    public static boolean production = false;
}
