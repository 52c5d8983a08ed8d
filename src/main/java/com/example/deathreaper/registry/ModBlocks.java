/*
 * Declares the mod's three blocks in a deferred register: a grave block plus an obelisk core block
 * and part block. Each block is built from a property chain inside its supplier, so construction
 * waits until register attaches BLOCKS to the mod event bus. All three chains use the same sound
 * and the same 3,600,000 second strength value. They differ in the first strength value, the
 * constant per-state value, the map colour and the final call.
 */
package com.example.deathreaper.registry;

import com.example.deathreaper.grave.PlayerGraveBlock;
import com.example.deathreaper.obelisk.ObeliskCoreBlock;
import com.example.deathreaper.obelisk.ObeliskPartBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private ModBlocks() {
    }

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "deathreaper");

    public static final RegistryObject<PlayerGraveBlock> PLAYER_GRAVE = BLOCKS.register("player_grave",
            () -> new PlayerGraveBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60918_(SoundType.f_154677_)
                    .m_60913_(3.0F, 3_600_000.0F)
                    .m_60953_(state -> 5)
                    .m_60955_()
                    .m_60971_((state, level, pos) -> false)
                    .m_60960_((state, level, pos) -> false)));

    /**
     * The core and part chains are identical except for the per-state value. Unlike the grave,
     * they end with a no-argument call in place of the second position predicate.
     */
    public static final RegistryObject<ObeliskCoreBlock> OBELISK = BLOCKS.register("obelisk",
            () -> new ObeliskCoreBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283875_)
                    .m_60918_(SoundType.f_154677_)
                    .m_60913_(-1.0F, 3_600_000.0F)
                    .m_60953_(state -> 9)
                    .m_60955_()
                    .m_60971_((state, level, pos) -> false)
                    .m_60999_()));

    public static final RegistryObject<ObeliskPartBlock> OBELISK_PART = BLOCKS.register("obelisk_part",
            () -> new ObeliskPartBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283875_)
                    .m_60918_(SoundType.f_154677_)
                    .m_60913_(-1.0F, 3_600_000.0F)
                    .m_60953_(state -> 7)
                    .m_60955_()
                    .m_60971_((state, level, pos) -> false)
                    .m_60999_()));

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
