// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private final ForgeConfigSpec spec;
    private final String fileName;

    /**
     * Drops type and modId; Forge's ModConfig keeps both.
     */
    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    /** Fills the spec from configDir/fileName when that file exists, else with the defaults. */
    public void load(Path configDir) {
        spec.loadFile(configDir.resolve(fileName));
    }

    public enum Type {
        COMMON,
    }
}
