// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    // attributes only players and mobs have
    private static final List<Attribute> NOT_FOR_PLAIN_LIVING =
            List.of(Attributes.f_22277_, Attributes.f_22281_, Attributes.f_22283_, Attributes.f_22286_);

    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    private float health;
    private boolean dead;
    private boolean fallFlying;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = (float) m_21233_();
    }

    // ---- health ----

    // getHealth
    public float m_21223_() {
        return health;
    }

    // setHealth: clamped to 0 .. max health
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    // getMaxHealth
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    // heal
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    // isDeadOrDying
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    // hurt: fire is ignored under fire resistance; otherwise the blow is recorded and health drops
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_()) {
            return false;
        }
        if (source.m_269533_(DamageTypeTags.f_268745_) && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker && attacker != this) {
            m_6703_(attacker);
        }
        m_6475_(source, amount);
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    // actuallyHurt
    protected void m_6475_(DamageSource source, float amount) {
        combatTracker.recordDamage(source, amount);
        m_21153_(health - amount);
    }

    // die
    public void m_6667_(DamageSource source) {
        dead = true;
    }

    // Stand-in only: whether die() has run.
    public boolean isDead() {
        return dead;
    }

    // getCombatTracker
    public CombatTracker m_21231_() {
        return combatTracker;
    }

    // getLastHurtByMob
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    // getLastHurtByMobTimestamp: tick count of the last hurt by a mob
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    // setLastHurtByMob
    public void m_6703_(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    // getMobType
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    // isFallFlying
    public boolean m_21255_() {
        return fallFlying;
    }

    protected void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    // swing: an animation only
    public void m_21190_(InteractionHand hand) {
    }

    // tick: counts effects down and keeps health within the maximum
    @Override
    public void m_8119_() {
        super.m_8119_();
        m_21217_();
        if (health > m_21233_()) {
            health = m_21233_();
        }
    }

    // ---- effects ----

    // tickEffects: one tick off every effect; expired ones are removed
    protected void m_21217_() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tickDown()) {
                it.remove();
            }
        }
    }

    // addEffect: a stronger amplifier, or the same one lasting longer, replaces the current instance
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = activeEffects.get(instance.m_19544_());
        if (current == null
                || instance.m_19564_() > current.m_19564_()
                || (instance.m_19564_() == current.m_19564_() && instance.m_19557_() > current.m_19557_())
                || (instance.m_19564_() == current.m_19564_() && instance.m_19571_() != current.m_19571_())) {
            activeEffects.put(instance.m_19544_(), instance);
            return true;
        }
        return false;
    }

    // getEffect
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    // hasEffect
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    // removeEffect
    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    // removeAllEffects
    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    // getActiveEffects
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    // getActiveEffectsMap
    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return activeEffects;
    }

    // ---- attributes ----

    // whether this kind of entity has the attribute at all
    protected boolean supportsAttribute(Attribute attribute) {
        return !NOT_FOR_PLAIN_LIVING.contains(attribute);
    }

    // getAttribute: null when this entity does not have it
    public AttributeInstance m_21051_(Attribute attribute) {
        if (attribute == null || !supportsAttribute(attribute)) {
            return null;
        }
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    // getAttributeValue
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance == null ? attribute.m_22082_() : instance.m_22135_();
    }

    // ---- equipment ----

    // getItemBySlot
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    // setItemSlot
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    // getMainHandItem
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    // getOffhandItem
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    // getItemInHand
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    // setItemInHand
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
}
