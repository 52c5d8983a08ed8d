package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.config.ModConfig;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Zhulya: home in forests; light feet, friendly beasts, wooden tools, harvests, felling; Grove. */
class ZhulyaTest {

    /**
     * Stack sizes are summed over item entities whose registry id matches.
     */
    private static int dropped(ServerPlayer p, String id) {
        return p.m_9236_().allEntities().stream().filter(e -> e instanceof ItemEntity i
                && ForgeRegistries.ITEMS.getKey(i.m_32055_().m_41720_()).toString().equals(id))
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    private static String block(TestGame t, int x, int y, int z) {
        return ForgeRegistries.BLOCKS.getKey(t.player().m_9236_().m_8055_(new BlockPos(x, y, z)).m_60734_()).toString();
    }

    /**
     * The last "id N" in the output is taken. Without one, parseInt throws.
     */
    private static Mob mob(TestGame t, String line) {
        String out = t.run(line);
        return (Mob) t.player().m_9236_().m_6815_(Integer.parseInt(out.replaceAll("(?s).*id (\\d+).*", "$1")));
    }

    @Test
    void passivesInTheForestAndTheWaste() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set zhulya", "/deathreaper faith set 12000", "biome 0 64 0 minecraft:forest", "tick");
        p.m_21153_(8.0F);
        t.run("tick");
        assertNotNull(p.m_21124_(MobEffects.f_19596_));
        assertNotNull(p.m_21124_(MobEffects.f_19605_));

        // Beasts leave her be; at tier 5 a wolf turns on whoever hurts her.
        Mob bee = mob(t, "summon minecraft:bee 2 64 0");
        Mob wolf = mob(t, "summon minecraft:wolf 3 64 0");
        Mob zombie = mob(t, "summon minecraft:zombie 4 64 0");
        bee.m_6710_(p);
        assertNull(bee.m_5448_());
        // The damage is charged to the zombie, so at tier 5 the wolf takes the zombie as its
        // target.
        t.run("damage 2 minecraft:mob_attack " + zombie.m_19879_());
        assertEquals(zombie, wolf.m_5448_());

        // A wooden pickaxe outdigs a stone one and harvests iron ore; the wheat rolls twice.
        t.run("setblock 1 64 1 minecraft:stone", "setblock 2 64 1 minecraft:iron_ore", "give minecraft:stone_pickaxe",
                "give minecraft:wooden_pickaxe", "hold 0");
        // The stone pickaxe's speed is held as the baseline, and the wooden one must beat it more
        // than twofold.
        float stone = p.f_8941_.breakProgress(new BlockPos(1, 64, 1));
        t.run("hold 1");
        assertTrue(p.f_8941_.breakProgress(new BlockPos(1, 64, 1)) > stone * 2);
        t.run("break 2 64 1");
        // One raw iron shows the wooden pickaxe harvests iron ore.
        assertEquals(1, dropped(p, "minecraft:raw_iron"));
        t.run("setblock 3 64 1 minecraft:wheat", "break 3 64 1");
        assertEquals(2, dropped(p, "minecraft:wheat_seeds"));

        // A planted sapling is a deed of two faith.
        t.run("setblock 0 63 2 minecraft:dirt", "give minecraft:oak_sapling", "hold 2", "place 0 64 2");
        // The planted sapling adds 2 to the 12000 set above.
        assertEquals(12002.0, GodData.getFaith(p), 1e-9);

        // A full hive gives her a second honey bottle besides the game's.
        t.run("setblock 1 64 -1 minecraft:beehive[honey_level=5]", "give minecraft:glass_bottle", "hold 2");
        // Two honey bottles: the game's and hers.
        assertTrue(t.run("use 1 64 -1", "tick", "inv").contains("2 minecraft:honey_bottle"));

        // Heavy armour stills her feet; in the desert her digging slows.
        t.run("give minecraft:iron_helmet", "hold 3", "useitem", "tick");
        assertNull(p.m_21124_(MobEffects.f_19596_));
        t.run("biome 0 64 0 minecraft:desert", "tick");
        assertNotNull(p.m_21124_(MobEffects.f_19599_));
        assertFalse(p.m_21124_(MobEffects.f_19599_).m_19572_());
        // Eating there costs a quarter of the saturation: bread's 5 + 6 comes to 8.25.
        p.m_36324_().m_38705_(10);
        t.run("give minecraft:bread", "hold 3", "useitem");
        assertEquals(8.25F, p.m_36324_().m_38722_());
    }

    @Test
    void axeFellsTheTreeFromItsBottomLog() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set zhulya", "/deathreaper faith set 1000", "give minecraft:iron_axe");
        // A trunk of five oak logs, y 64 to 68.
        for (int y = 64; y <= 68; y++) {
            t.run("setblock 2 " + y + " 0 minecraft:oak_log");
        }
        // A log with a log beneath fells nothing: cutting the top leaves the rest standing.
        t.run("break 2 68 0");
        assertEquals("minecraft:oak_log", block(t, 2, 67, 0));
        // With tree_felling off the bottom log goes alone.
        t.run("setblock -3 64 0 minecraft:oak_log", "setblock -3 65 0 minecraft:oak_log");
        // The switch is shared, so the finally turns felling back on even if the break throws.
        ModConfig.COMMON.treeFelling.set(false);
        try {
            t.run("break -3 64 0");
        } finally {
            ModConfig.COMMON.treeFelling.set(true);
        }
        assertEquals("minecraft:oak_log", block(t, -3, 65, 0));
        // A diagonal branch, a birch log beside the trunk, and a canopy.
        t.run("setblock 3 67 1 minecraft:oak_log", "setblock 1 65 0 minecraft:birch_log",
                "setblock 2 68 0 minecraft:oak_leaves", "setblock 2 69 0 minecraft:oak_leaves");
        t.run("break 2 64 0", "tick 10");
        assertEquals("minecraft:air", block(t, 2, 67, 0));
        assertEquals("minecraft:air", block(t, 3, 67, 1));
        assertEquals("minecraft:air", block(t, 2, 69, 0));
        // The birch log beside the trunk is another wood and is not felled.
        assertEquals("minecraft:birch_log", block(t, 1, 65, 0));
        // Seven oak logs lie dropped: the top log cut alone, the lone log at -3 64 0, the four
        // left in the trunk and the branch.
        assertEquals(7, dropped(p, "minecraft:oak_log"));
    }

    @Test
    void groveThroughTheKey() {
        TestGame t = new TestGame();
        t.run("/deathreaper god set zhulya", "/deathreaper faith set 4000");
        for (int i = -3; i <= 3; i++) {
            t.run("setblock " + i + " 64 2 minecraft:wheat");
        }
        assertTrue(t.run("key ability").contains("The grove blooms around you."));
        t.run("tick 200");
        // Wheat's default state is the one it was placed in, so at least one crop has to differ
        // from it after 200 ticks.
        BlockState seedling = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:wheat")).m_49966_();
        assertTrue(IntStream.rangeClosed(-3, 3).anyMatch(i -> t.player().m_9236_().m_8055_(new BlockPos(i, 64, 2)) != seedling));
        // Grove's cooldown is 80 s.
        assertTrue(t.run("key ability").contains("Ability ready in 80 s"));
    }
}
