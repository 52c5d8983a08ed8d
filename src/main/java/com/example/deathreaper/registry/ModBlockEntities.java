/*
 * Registers the mod's two block entity types under the "deathreaper" namespace through one
 * deferred register, each bound to its block from ModBlocks. The suppliers call ModBlocks get(),
 * so they depend on those blocks already being registered when the suppliers run.
 */
package com.example.deathreaper.registry;

import com.example.deathreaper.grave.PlayerGraveBlockEntity;
import com.example.deathreaper.obelisk.ObeliskBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    private ModBlockEntities() {
    }

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "deathreaper");

    public static final RegistryObject<BlockEntityType<PlayerGraveBlockEntity>> PLAYER_GRAVE =
            BLOCK_ENTITIES.register("player_grave", () -> BlockEntityType.Builder.m_155273_(PlayerGraveBlockEntity::new, ModBlocks.PLAYER_GRAVE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ObeliskBlockEntity>> OBELISK =
            BLOCK_ENTITIES.register("obelisk", () -> BlockEntityType.Builder.m_155273_(ObeliskBlockEntity::new, ModBlocks.OBELISK.get()).m_58966_(null));

    /**
     * Nothing declared above exists until this register is attached to the mod event bus, so setup
     * must call this method.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
