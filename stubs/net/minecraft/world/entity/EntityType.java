// Stand-in for Minecraft's net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends net.minecraft.world.entity.Entity> {
    /**
     * Only these types are registered, unlike Minecraft, which declares every entity type; the
     * hoglin and zoglin width 1.3965 rounds Minecraft's 1.3964844.
     */
    public static final EntityType<Bee> f_20550_ = register("bee", Bee::new, MobCategory.CREATURE, 0.7F, 0.6F, false);
    public static final EntityType<Blaze> f_20551_ = register("blaze", Blaze::new, MobCategory.MONSTER, 0.6F, 1.8F, true);
    public static final EntityType<CaveSpider> f_20554_ =
            register("cave_spider", CaveSpider::new, MobCategory.MONSTER, 0.7F, 0.5F, false);
    public static final EntityType<Dolphin> f_20559_ =
            register("dolphin", Dolphin::new, MobCategory.WATER_CREATURE, 0.9F, 0.6F, false);
    public static final EntityType<Drowned> f_20562_ = register("drowned", Drowned::new, MobCategory.MONSTER, 0.6F, 1.95F, false);
    public static final EntityType<EnderDragon> f_20565_ =
            register("ender_dragon", EnderDragon::new, MobCategory.MONSTER, 16.0F, 8.0F, true);
    public static final EntityType<ExperienceOrb> f_20570_ =
            register("experience_orb", ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F, false);
    public static final EntityType<Fox> f_20452_ = register("fox", Fox::new, MobCategory.CREATURE, 0.6F, 0.7F, false);
    public static final EntityType<Hoglin> f_20456_ = register("hoglin", Hoglin::new, MobCategory.MONSTER, 1.3965F, 1.4F, false);
    public static final EntityType<Husk> f_20458_ = register("husk", Husk::new, MobCategory.MONSTER, 0.6F, 1.95F, false);
    public static final EntityType<IronGolem> f_20460_ = register("iron_golem", IronGolem::new, MobCategory.MISC, 1.4F, 2.7F, false);
    public static final EntityType<ItemEntity> f_20461_ = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, false);
    public static final EntityType<LightningBolt> f_20465_ =
            register("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F, false);
    public static final EntityType<MagmaCube> f_20468_ =
            register("magma_cube", MagmaCube::new, MobCategory.MONSTER, 2.04F, 2.04F, true);
    public static final EntityType<Piglin> f_20511_ = register("piglin", Piglin::new, MobCategory.MONSTER, 0.6F, 1.95F, false);
    public static final EntityType<Skeleton> f_20524_ = register("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F, false);
    public static final EntityType<Spider> f_20479_ = register("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F, false);
    public static final EntityType<Stray> f_20481_ = register("stray", Stray::new, MobCategory.MONSTER, 0.6F, 1.99F, false);
    public static final EntityType<Strider> f_20482_ = register("strider", Strider::new, MobCategory.CREATURE, 0.9F, 1.7F, true);
    public static final EntityType<ThrownTrident> f_20487_ =
            register("trident", ThrownTrident::new, MobCategory.MISC, 0.5F, 0.5F, false);
    public static final EntityType<Turtle> f_20490_ = register("turtle", Turtle::new, MobCategory.CREATURE, 1.2F, 0.4F, false);
    public static final EntityType<Warden> f_217015_ = register("warden", Warden::new, MobCategory.MONSTER, 0.9F, 2.9F, true);
    public static final EntityType<WitherBoss> f_20496_ = register("wither", WitherBoss::new, MobCategory.MONSTER, 0.9F, 3.5F, true);
    public static final EntityType<Wolf> f_20499_ = register("wolf", Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F, false);
    public static final EntityType<Zoglin> f_20500_ = register("zoglin", Zoglin::new, MobCategory.MONSTER, 1.3965F, 1.4F, false);
    public static final EntityType<Zombie> f_20501_ = register("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, false);
    public static final EntityType<FishingHook> f_20533_ =
            register("fishing_bobber", FishingHook::new, MobCategory.MISC, 0.25F, 0.25F, false);
    // players are never created through their type
    public static final EntityType<Player> f_20532_ = register("player", null, MobCategory.MISC, 0.6F, 1.8F, false);

    /**
     * Minecraft's type also holds spawn, tracking and update settings that this stub lacks.
     */
    private final EntityType.EntityFactory<T> factory;
    private final MobCategory category;
    /**
     * No getter exposes the width here, unlike Minecraft's getWidth; only the box method reads it.
     */
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final String id;

    public EntityType(EntityType.EntityFactory<T> factory, MobCategory category, float width, float height,
                      boolean fireImmune, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.EntityFactory<T> factory,
                                                             MobCategory category, float width, float height,
                                                             boolean fireImmune) {
        EntityType<T> type = new EntityType<>(factory, category, width, height, fireImmune, "minecraft:" + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    // create: a new plain instance in the level, or null when this type cannot be created
    public T m_20615_(Level level) {
        // Minecraft also gives null when the type's feature flags are not enabled in the level;
        // here only a missing factory does.
        return factory == null ? null : factory.m_20721_(this, level);
    }

    // getCategory
    public MobCategory m_20674_() {
        return category;
    }

    // getHeight
    public float m_20680_() {
        return height;
    }

    // fireImmune
    public boolean m_20672_() {
        return fireImmune;
    }

    // getAABB: the box this type takes up with its feet centred at (x, y, z)
    public AABB m_20585_(double x, double y, double z) {
        double half = width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + height, z + half);
    }

    // getDescriptionId
    public String m_20675_() {
        return "entity." + id.replace(':', '.');
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        // create
        T m_20721_(EntityType<T> type, Level level);
    }
}
