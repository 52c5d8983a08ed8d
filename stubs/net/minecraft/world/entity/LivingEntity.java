// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;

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
    private int deathTime;
    private ItemStack useItem = ItemStack.f_41583_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = (float) m_21233_();
    }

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

    // heal: LivingHealEvent may change or cancel the amount
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getAmount() > 0.0F && health > 0.0F) {
            m_21153_(health + event.getAmount());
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

    // kill
    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    // hurt: LivingAttackEvent, immunities, shield (ShieldBlockEvent), then actuallyHurt; dies at zero health
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        // No invulnerability ticks or knockback here, where Minecraft ignores repeat hits within
        // its cooldown unless they are larger.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()
                || (source.m_269533_(DamageTypeTags.f_268745_) && m_21023_(MobEffects.f_19607_))) {
            return false;
        }
        if (amount > 0.0F && blocksWithShield(source)) {
            ShieldBlockEvent block = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(block)) {
                if (block.shieldTakesDamage() && amount >= 3.0F) {
                    useItem.m_41622_(1 + (int) Math.floor(amount), this, e -> { });
                }
                amount -= block.getBlockedDamage();
                if (source.m_7640_() instanceof LivingEntity attacker && this instanceof Player player
                        && attacker.m_21205_().m_41720_() instanceof AxeItem) {
                    player.m_36335_().m_41524_(useItem.m_41720_(), 100);
                    m_5810_();
                }
                if (amount <= 0.0F) {
                    return false;
                }
            }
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

    // actuallyHurt: LivingHurtEvent may change or cancel the amount; resistance takes 20% a level
    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        // Skips resistance only for the generic kill type, where Minecraft skips it for every
        // damage type tagged as bypassing resistance.
        if (resistance != null && !source.m_276093_(m_269291_().m_287172_().typeKey())) {
            amount *= Math.max(0.0F, 1.0F - (resistance.m_19564_() + 1) * 0.2F);
        }
        // Unlike Minecraft, armour, enchantment protection and absorption never lower the amount,
        // and no LivingDamageEvent is posted before health drops.
        if (amount <= 0.0F) {
            return;
        }
        combatTracker.recordDamage(source, amount);
        m_21153_(health - amount);
    }

    // a raised shield facing the blow's direct source
    private boolean blocksWithShield(DamageSource source) {
        Entity from = source.m_7640_();
        if (!m_21254_() || from == null) {
            return false;
        }
        double yaw = Math.toRadians(m_146908_());
        double dx = m_20185_() - from.m_20185_();
        double dz = m_20189_() - from.m_20189_();
        return dx * -Math.sin(yaw) + dz * Math.cos(yaw) < 0.0D;
    }

    // causeFallDamage: LivingFallEvent may change distance and multiplier or cancel; jump boost softens
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float boost = jump == null ? 0.0F : jump.m_19564_() + 1;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F - boost) * event.getDamageMultiplier());
        if (damage <= 0) {
            return false;
        }
        m_6469_(source, damage);
        return true;
    }

    // die: LivingDeathEvent (cancel = survives), then drops (LivingDropsEvent) and experience
    // (LivingExperienceDropEvent)
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || m_213877_() || dead) {
            return;
        }
        dead = true;
        if (m_9236_().f_46443_) {
            return;
        }
        Player killer = source.m_7639_() instanceof Player p ? p : null;
        List<ItemEntity> drops = new ArrayList<>();
        dropEquipment(drops);
        // The looting level is always 0 here, and only equipment drops, with no loot-table items
        // as in Minecraft.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, killer != null))) {
            drops.forEach(m_9236_()::m_7967_);
        }
        int reward = m_213860_();
        if (reward > 0 || this instanceof Player) {
            LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, killer, reward);
            if (!MinecraftForge.EVENT_BUS.post(xp) && xp.getDroppedExperience() > 0) {
                // One orb carries all the experience, where Minecraft splits it over several orbs.
                m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(),
                        xp.getDroppedExperience()));
            }
        }
    }

    // what dies with the entity besides loot (a player's inventory)
    protected void dropEquipment(List<ItemEntity> drops) {
    }

    // getExperienceReward
    protected int m_213860_() {
        return 0;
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

    // swing: an animation only
    public void m_21190_(InteractionHand hand) {
    }

    // getVisibilityPercent: sneaking 0.8, invisible 0.7 x armour cover (at least 0.1); LivingVisibilityEvent scales it
    public double m_20968_(Entity looker) {
        double visibility = m_6144_() ? 0.8D : 1.0D;
        if (m_21023_(MobEffects.f_19609_)) {
            int worn = 0;
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR && !m_6844_(slot).m_41619_()) {
                    worn++;
                }
            }
            // Minecraft also halves visibility when the entity wears the mob head matching the
            // looker; this stub does not.
            visibility *= 0.7D * Math.max(0.1D, worn / 4.0D);
        }
        LivingEvent.LivingVisibilityEvent event = new LivingEvent.LivingVisibilityEvent(this, looker, visibility);
        MinecraftForge.EVENT_BUS.post(event);
        return Math.max(0.0D, event.getVisibilityModifier());
    }

    // tick: LivingTickEvent (cancel = no tick), air under water, death, effects
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        boolean breathes = m_6336_() == MobType.f_21641_ || m_6336_() == MobType.f_21644_
                || m_21023_(MobEffects.f_19592_) || (this instanceof Player p && p.m_150110_().f_35934_);
        // Water breathing is the only effect checked; Minecraft also lets conduit power and
        // respiration spare air.
        if (m_204029_(FluidTags.f_13131_) && !breathes) {
            m_20301_(m_20146_() - 1);
            if (m_20146_() == -20) {
                m_20301_(0);
                m_6469_(m_269291_().m_269063_(), 2.0F);
            }
        } else if (m_20146_() < m_6062_()) {
            m_20301_(Math.min(m_20146_() + 4, m_6062_()));
        }
        if (m_21224_() && ++deathTime >= 20 && !(this instanceof Player)) {
            m_146870_();
        }
        m_21217_();
        if (health > m_21233_()) {
            health = m_21233_();
        }
        m_8107_();
    }

    // aiStep: what the kind of entity does each tick besides the living basics
    public void m_8107_() {
    }

    // startUsingItem
    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
    }

    // isUsingItem
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    // stopUsingItem
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
    }

    // isBlocking: holding up a shield
    public boolean m_21254_() {
        // Blocks as soon as the shield is used, where Minecraft needs it raised for at least five
        // ticks.
        return m_6117_() && useItem.m_41720_() == Items.f_42740_;
    }

    // tickEffects: regeneration heals; one tick off every effect; expired ones are removed
    protected void m_21217_() {
        // Only regeneration acts here; Minecraft runs each effect's own tick, such as poison and
        // wither damage.
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            int every = 50 >> effect.m_19564_();
            if (effect.m_19544_() == MobEffects.f_19605_ && (every == 0 || effect.m_19557_() % every == 0)
                    && health < m_21233_()) {
                m_5634_(1.0F);
            }
            if (!effect.tickDown()) {
                activeEffects.remove(effect.m_19544_(), effect);
            }
        }
    }

    // addEffect: MobEffectEvent.Applicable decides first (DENY = not added, ALLOW = no other check);
    // a stronger amplifier, or the same one lasting longer, replaces the current instance
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        // Undead refuse only regeneration by default, where Minecraft also refuses poison; and no
        // MobEffectEvent.Added is posted.
        if (event.getResult() == Event.Result.DENY || (event.getResult() == Event.Result.DEFAULT
                && m_6336_() == MobType.f_21641_ && instance.m_19544_() == MobEffects.f_19605_)) {
            return false;
        }
        MobEffectInstance current = activeEffects.get(instance.m_19544_());
        if (current == null
                || instance.m_19564_() > current.m_19564_()
                || (instance.m_19564_() == current.m_19564_() && instance.m_19557_() > current.m_19557_())
                || (instance.m_19564_() == current.m_19564_() && instance.m_19571_() != current.m_19571_())) {
            // Replaces the old instance outright, where Minecraft updates it in place and keeps a
            // weaker one hidden to resume later.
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
        // Posts no MobEffectEvent.Remove, so listeners cannot stop the removal as they can in
        // Forge.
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

    // whether this kind of entity has the attribute at all
    protected boolean supportsAttribute(Attribute attribute) {
        return !NOT_FOR_PLAIN_LIVING.contains(attribute);
    }

    // getAttribute: null when this entity does not have it
    public AttributeInstance m_21051_(Attribute attribute) {
        // Any attribute but the four listed is created on first use at its default, where
        // Minecraft gives null for attributes outside the entity's set.
        if (attribute == null || !supportsAttribute(attribute)) {
            return null;
        }
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    /** Stand-in only: the attributes this entity has used so far. */
    public Collection<AttributeInstance> attributeInstances() {
        return Collections.unmodifiableCollection(attributes.values());
    }

    // getAttributeValue
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        // Returns the default for a missing attribute, where Minecraft throws.
        return instance == null ? attribute.m_22082_() : instance.m_22135_();
    }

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
