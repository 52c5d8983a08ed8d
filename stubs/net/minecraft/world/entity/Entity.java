// Stand-in for Minecraft's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean swimming;
    private int remainingFireTicks;
    private int airSupply;
    private boolean removed;
    private CompoundTag persistentData;
    private final RandomSource random = RandomSource.m_216327_();
    private static int lastId;
    private final int id = ++lastId;

    // fallDistance
    public float f_19789_;
    // tickCount
    public int f_19797_;
    // hurtMarked: motion changed this tick and must be sent to the client
    public boolean f_19864_;
    // isInPowderSnow
    public boolean f_146808_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.airSupply = m_6062_();
    }

    // getType
    public EntityType<?> m_6095_() {
        return type;
    }

    // level
    public Level m_9236_() {
        return level;
    }

    // moves the entity into another level (used by teleports and respawn)
    protected void changeLevel(Level level) {
        this.level = level;
    }

    // getDisplayName
    public Component m_5446_() {
        return Component.m_237115_(type.m_20675_());
    }

    // getRandom
    public RandomSource m_217043_() {
        return random;
    }

    // getUUID
    public UUID m_20148_() {
        return uuid;
    }

    // setUUID
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    // getId: a number unique among the entities of this run
    public int m_19879_() {
        return id;
    }

    // kill
    public void m_6074_() {
        m_146870_();
    }

    // discard: removed for good and taken out of its level
    public void m_146870_() {
        removed = true;
        if (level != null) {
            level.removeEntity(this);
        }
    }

    // isRemoved
    public boolean m_213877_() {
        return removed;
    }

    // isAlive
    public boolean m_6084_() {
        return !removed;
    }

    // Forge: data kept with the entity across saves
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // hasPermissions
    public boolean m_20310_(int level) {
        return false;
    }

    // damageSources
    public DamageSources m_269291_() {
        return m_9236_().m_269111_();
    }

    // hurt
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    // isInvulnerableTo: removed entities, and fire-immune ones to fire
    public boolean m_6673_(DamageSource source) {
        // No invulnerable flag here; Minecraft also shields invulnerable entities from most
        // damage.
        return removed || (m_5825_() && source.m_269533_(DamageTypeTags.f_268745_));
    }

    // causeFallDamage(distance, multiplier, source)
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    // tick: counter, standing on a block below (landing after a fall causes fall damage), water puts fire
    // out, burning hurts once a second
    public void m_8119_() {
        f_19797_++;
        if (level != null) {
            onGround = onBlock();
            if (onGround && f_19789_ > 0.0F) {
                m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
                m_183634_();
            }
            if (m_20072_()) {
                remainingFireTicks = 0;
            }
        }
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().m_269549_(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    // getX
    public double m_20185_() {
        return x;
    }

    // getY
    public double m_20186_() {
        return y;
    }

    // getZ
    public double m_20189_() {
        return z;
    }

    // setPos
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // moveTo with rotation
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    // moveTo(Vec3)
    public void m_20219_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    // teleportTo(x, y, z): same level, rotation kept
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    // getYRot
    public float m_146908_() {
        return yRot;
    }

    // getXRot
    public float m_146909_() {
        return xRot;
    }

    // position
    public Vec3 m_20182_() {
        return Vec3.f_82478_.m_82520_(x, y, z);
    }

    // blockPosition
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // getEyeHeight
    public float m_20192_() {
        return type.m_20680_() * 0.85F;
    }

    // getEyePosition
    public Vec3 m_146892_() {
        return Vec3.f_82478_.m_82520_(x, y + m_20192_(), z);
    }

    // getLookAngle: unit vector from yaw and pitch
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        double cos = Math.cos(pitch);
        return Vec3.f_82478_.m_82520_(-Math.sin(yaw) * cos, -Math.sin(pitch), Math.cos(yaw) * cos);
    }

    // getDirection: horizontal facing from yaw (0 south, 90 west, 180 north, 270 east)
    public Direction m_6350_() {
        int quarter = Math.floorMod((int) Math.floor(yRot / 90.0D + 0.5D), 4);
        return switch (quarter) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    // getBoundingBox
    public AABB m_20191_() {
        return type.m_20585_(x, y, z);
    }

    // getDeltaMovement
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    // setDeltaMovement(Vec3)
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    // setDeltaMovement(x, y, z)
    public void m_20334_(double x, double y, double z) {
        this.deltaMovement = Vec3.f_82478_.m_82520_(x, y, z);
    }

    // push: adds to the motion
    public void m_5997_(double x, double y, double z) {
        this.deltaMovement = deltaMovement.m_82520_(x, y, z);
    }

    // distanceToSqr(x, y, z)
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // distanceToSqr(Vec3)
    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    // distanceToSqr(Entity)
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /** Stand-in only: whether a block lies right under the entity's feet. */
    public boolean onBlock() {
        return !level.m_8055_(new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.01D), (int) Math.floor(z)))
                .m_60795_();
    }

    // resetFallDistance
    public void m_183634_() {
        f_19789_ = 0.0F;
    }

    // onGround
    public boolean m_20096_() {
        return onGround;
    }

    // setOnGround
    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    // isSprinting
    public boolean m_20142_() {
        return sprinting;
    }

    // isShiftKeyDown
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    // setShiftKeyDown
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    // isSwimming
    public boolean m_6069_() {
        return swimming;
    }

    // getVehicle: nothing rides in the stand-in
    public Entity m_20202_() {
        return null;
    }

    // isPassengerOfSameVehicle: without riding, only the entity itself
    public boolean m_20365_(Entity other) {
        return other == this;
    }

    // isInWater: the fluid at the entity's block is water
    public boolean m_20072_() {
        // Only the fluid at the block position counts here; Minecraft measures fluid height across
        // the bounding box.
        return level != null && level.m_6425_(m_20183_()).m_76152_() == Fluids.f_76193_;
    }

    // isInLava
    public boolean m_20077_() {
        return level != null && level.m_6425_(m_20183_()).m_76152_() == Fluids.f_76195_;
    }

    // isInWaterOrRain
    public boolean m_20071_() {
        // Rain counts wherever the sky is open here; Minecraft also checks the biome and above the
        // box.
        return m_20072_() || (level != null && level.m_46471_() && level.m_45527_(m_20183_()));
    }

    // isEyeInFluid
    public boolean m_204029_(TagKey<Fluid> tag) {
        if (level == null) {
            return false;
        }
        Vec3 eye = m_146892_();
        // The whole block counts here; Minecraft also needs the eye below the fluid's surface.
        BlockPos pos = new BlockPos((int) Math.floor(eye.f_82479_), (int) Math.floor(eye.f_82480_),
                (int) Math.floor(eye.f_82481_));
        return tag.contains(level.m_6425_(pos).m_76152_());
    }

    // setSecondsOnFire
    public void m_20254_(int seconds) {
        // No fire-protection reduction here, unlike Minecraft for living entities.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    // clearFire
    public void m_20095_() {
        remainingFireTicks = 0;
    }

    // fireImmune
    public boolean m_5825_() {
        return type.m_20672_();
    }

    // isOnFire
    public boolean m_6060_() {
        return remainingFireTicks > 0 && !m_5825_();
    }

    // getMaxAirSupply
    public int m_6062_() {
        return 300;
    }

    // getAirSupply
    public int m_20146_() {
        return airSupply;
    }

    // setAirSupply
    public void m_20301_(int air) {
        this.airSupply = air;
    }
}
