/*
 * Checks the Death Pursuit waves against a game where the player is cursed at night and a wave is
 * certain every 20 ticks. Hunters must spawn tagged, with fixed attribute bonuses, within a
 * distance band, outside the player's view and under a cap. Waves are held back for creative,
 * daylight when darkness is required, crowds and unknown mob ids, and peaceful follows its
 * configured policy. A reload event must change the types used. Hunters regain their target within
 * range, resist sunlight, and revert once the curse ends. Every config key a test touches is reset
 * after each test.
 */
package com.example.deathreaper.pursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.mob.DeathPursuitMobManager;
import com.example.deathreaper.registry.ModEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Pursued players get waves of hunting mobs, and the hunters keep after them. */
class PursuitWaveTest {

    /**
     * Config values are static and shared between tests, so each key is put back to the value
     * written here, and the mob types to their own default.
     */
    @AfterEach
    void restore() {
        ModConfig.COMMON.spawnInterval.set(160);
        ModConfig.COMMON.spawnChance.set(0.35);
        ModConfig.COMMON.minSpawnDistance.set(8);
        ModConfig.COMMON.maxSpawnDistance.set(24);
        ModConfig.COMMON.mobsPerWave.set(1);
        ModConfig.COMMON.requireDarkness.set(false);
        ModConfig.COMMON.maxHostilesNearPlayer.set(14);
        ModConfig.COMMON.peacefulBehavior.set(ModConfig.PeacefulBehavior.REMOVE_EFFECT);
        ModConfig.COMMON.mobsImmuneToSunlight.set(true);
        ModConfig.COMMON.mobsKeepTraitsAfterEffect.set(false);
        ModConfig.COMMON.mobTargetRange.set(48);
        ModConfig.COMMON.pursuitMobTypes.set(ModConfig.COMMON.pursuitMobTypes.getDefault());
    }

    /** A night-time game with Steve cursed and a sure wave every 20 ticks, 3 to 6 blocks away. */
    private static TestGame pursued() {
        TestGame t = new TestGame();
        ModConfig.COMMON.spawnInterval.set(20);
        ModConfig.COMMON.spawnChance.set(1.0);
        ModConfig.COMMON.minSpawnDistance.set(3);
        ModConfig.COMMON.maxSpawnDistance.set(6);
        t.run("time 18000");
        // The 2400-tick curse is long enough for the ticks each test runs.
        t.player().m_7292_(new MobEffectInstance(ModEffects.DEATH_PURSUIT.get(), 2400, 0));
        return t;
    }

    private static List<Mob> pursuers(TestGame t) {
        // A 60 by 128 by 60 box around the origin, filtered to mobs that the manager marks as
        // hunters.
        return t.player().m_9236_().m_6443_(Mob.class, new AABB(-30, 0, -30, 30, 128, 30),
                DeathPursuitMobManager::isPursuitMob);
    }

    /**
     * The difference between the two readings of the attribute instance. A hunter that has
     * reverted is expected to show 0.0 here.
     */
    private static double bonus(Mob mob, Attribute attribute) {
        return mob.m_21051_(attribute).m_22135_() - mob.m_21051_(attribute).m_22115_();
    }

    @Test
    void wavesSendTaggedHuntersOutOfSightUnderTheCap() {
        TestGame t = pursued();
        // One interval of 20 ticks at chance 1.0 gives exactly one wave, so 3 hunters.
        ModConfig.COMMON.mobsPerWave.set(3);
        ServerPlayer steve = t.player();
        t.game.tick(20);
        List<Mob> mobs = pursuers(t);
        assertEquals(3, mobs.size());
        Vec3 eye = steve.m_146892_();
        for (Mob mob : mobs) {
            assertSame(steve, mob.m_5448_());
            assertEquals(24.0, bonus(mob, Attributes.f_22277_), 1e-9);
            assertEquals(0.03, bonus(mob, Attributes.f_22279_), 1e-9);
            double d = Math.sqrt(steve.m_20275_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_()));
            // The distance to each hunter, the square root of the squared distance, must fall
            // between the minimum and maximum set in pursued().
            assertTrue(d >= 3 && d <= 6, "distance " + d);
            assertEquals(64.0, mob.m_20186_(), "stands on the floor");
            // The dot product of the unit view vector with the unit vector from the eye to one
            // block above the mob is the cosine of the angle between them. Below 0.35 means wider
            // than about 69.5 degrees, so out of view.
            Vec3 to = new Vec3(mob.m_20185_(), mob.m_20186_() + 1, mob.m_20189_()).m_82546_(eye).m_82541_();
            assertTrue(steve.m_20154_().m_82526_(to) < 0.35, "spawned in view");
        }
        // No more than max_special_mobs_near_player (4) however many waves come.
        t.game.tick(100);
        // Five more waves of 3 would add 15, but the count stays at the cap of 4.
        assertEquals(4, pursuers(t).size());
    }

    @Test
    void noWaveForCreativeBrightSpotsCrowdsOrUnknownTypes() {
        TestGame t = pursued();
        t.player().setGameMode("creative");
        // Two intervals pass in creative with no wave at all.
        t.game.tick(40);
        assertEquals(0, pursuers(t).size());
        t.player().setGameMode("survival");
        // Daylight with darkness required leaves no spot.
        ModConfig.COMMON.requireDarkness.set(true);
        // Noon with darkness required leaves no spawn spot for the two intervals run here.
        t.run("time 6000", "tick 40");
        assertEquals(0, pursuers(t).size());
        t.run("time 18000");

        // Enough hostiles around already: the wave passes.
        ModConfig.COMMON.maxHostilesNearPlayer.set(2);
        // Two zombies about 7.07 blocks away, the square root of 50, reach the cap of 2, so the
        // waves pass.
        t.run("summon minecraft:zombie 5 64 5", "summon minecraft:zombie -5 64 5", "tick 40");
        assertEquals(0, pursuers(t).size());
        ModConfig.COMMON.maxHostilesNearPlayer.set(14);

        // An unknown id is skipped; the known one is used.
        ModConfig.COMMON.pursuitMobTypes.set(List.of("minecraft:no_such_mob", "minecraft:spider"));
        // The unknown id is skipped, so a single interval gives one hunter of the only known type
        // in the list.
        t.game.tick(20);
        assertEquals(1, pursuers(t).size());
        assertSame(EntityType.f_20479_, pursuers(t).get(0).m_6095_());
    }

    @Test
    void peacefulPolicies() {
        TestGame t = pursued();
        t.run("difficulty peaceful");
        // In peaceful with this policy, the curse stays but no wave comes.
        ModConfig.COMMON.peacefulBehavior.set(ModConfig.PeacefulBehavior.KEEP_EFFECT_NO_SPAWN);
        t.game.tick(40);
        assertEquals(0, pursuers(t).size());
        assertTrue(t.player().m_21023_(ModEffects.DEATH_PURSUIT.get()));

        // Scaled by difficulty (the default), Peaceful spawns at the base chance.
        ModConfig.COMMON.peacefulBehavior.set(ModConfig.PeacefulBehavior.SPAWN_ANYWAY);
        // One interval at chance 1.0 under SPAWN_ANYWAY gives one hunter.
        t.game.tick(20);
        assertEquals(1, pursuers(t).size());

        ModConfig.COMMON.peacefulBehavior.set(ModConfig.PeacefulBehavior.REMOVE_EFFECT);
        // One tick under REMOVE_EFFECT is enough for the curse to be gone.
        t.game.tick(1);
        assertFalse(t.player().m_21023_(ModEffects.DEATH_PURSUIT.get()));
    }

    @Test
    void reloadedMobTypesAreUsedFromTheNextWave() {
        TestGame t = pursued();
        // The list is mutable so it can be changed in place after the first wave. Only the reload
        // event posted for each config should make the manager use the new type.
        List<String> types = new ArrayList<>(List.of("minecraft:spider"));
        ModConfig.COMMON.pursuitMobTypes.set(types);
        t.game.tick(20);
        types.set(0, "minecraft:husk");
        for (net.minecraftforge.fml.config.ModConfig config : ModLoadingContext.get().getConfigs()) {
            FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Reloading(config));
        }
        t.game.tick(20);
        List<EntityType<?>> kinds = pursuers(t).stream().<EntityType<?>>map(Mob::m_6095_).toList();
        // The first wave keeps its type and the second uses the reloaded one, in spawn order.
        assertEquals(List.of(EntityType.f_20479_, EntityType.f_20458_), kinds);
    }

    @Test
    void huntersRetargetKeepOutOfTheSunAndLetGo() {
        TestGame t = pursued();
        ModConfig.COMMON.pursuitMobTypes.set(List.of("minecraft:zombie"));
        t.game.tick(20);
        // Chance 0 stops further waves, so this one hunter is the only pursuer from here on.
        ModConfig.COMMON.spawnChance.set(0.0);
        Mob mob = pursuers(t).get(0);
        ServerPlayer steve = t.player();

        // With its target cleared, the hunter takes the cursed player back within 40 ticks.
        mob.m_6710_(null);
        t.game.tick(40);
        assertSame(steve, mob.m_5448_());
        // Out of mob_target_range the owner is not picked up again.
        mob.m_6710_(null);
        // Nine blocks along x is past the range of 8 set next, so the target stays empty.
        mob.m_6034_(steve.m_20185_() + 9, 64, steve.m_20189_());
        ModConfig.COMMON.mobTargetRange.set(8);
        t.game.tick(40);
        assertNull(mob.m_5448_());

        // Noon sun: an ordinary zombie burns, the hunter does not.
        t.run("time 6000", "summon minecraft:zombie -5 64 -5", "tick 5");
        // The ordinary zombie, summoned at -5, 64, -5, is found by a small box around that spot.
        // Five ticks of noon sun have already hurt it.
        Mob plain = t.player().m_9236_().m_6443_(Mob.class, new AABB(-6, 63, -6, -4, 66, -4), m -> true).get(0);
        assertTrue(plain.m_21223_() < plain.m_21233_());
        t.game.tick(40);
        // After 40 ticks in the same sun, the hunter is still at full health.
        assertEquals(mob.m_21233_(), mob.m_21223_());
        ModConfig.COMMON.mobsImmuneToSunlight.set(false);
        // With the immunity off, five ticks of sun are enough to hurt the hunter.
        t.game.tick(5);
        assertTrue(mob.m_21223_() < mob.m_21233_());
        ModConfig.COMMON.mobsImmuneToSunlight.set(true);

        // The curse gone, the hunter reverts to an ordinary mob (unless traits are kept).
        ModConfig.COMMON.mobsKeepTraitsAfterEffect.set(true);
        // The hunter keeps its tag 40 ticks after the curse ends, while traits are kept.
        steve.m_21195_(ModEffects.DEATH_PURSUIT.get());
        t.game.tick(40);
        assertTrue(DeathPursuitMobManager.isPursuitMob(mob));
        ModConfig.COMMON.mobsKeepTraitsAfterEffect.set(false);
        // With the flag off, the hunter loses its tag and both attribute bonuses drop to 0.
        t.game.tick(40);
        assertFalse(DeathPursuitMobManager.isPursuitMob(mob));
        assertEquals(0.0, bonus(mob, Attributes.f_22277_));
        assertEquals(0.0, bonus(mob, Attributes.f_22279_));
    }
}
