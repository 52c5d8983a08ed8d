// Stand-in for Minecraft's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class Player extends LivingEntity {
    // Forge: key of the persistent-data compound carried over to the respawned player
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> chatMessages = new ArrayList<>();
    private final List<Component> actionBarMessages = new ArrayList<>();

    // experienceLevel
    public int f_36078_;
    // totalExperience
    public int f_36079_;
    // experienceProgress: 0 .. 1 of the bar
    public float f_36080_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        if (profile.getId() != null) {
            m_20084_(profile.getId());
        }
        m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
        m_21051_(Attributes.f_22279_).m_22100_(0.1D);
        m_21051_(Attributes.f_22281_).m_22100_(1.0D);
    }

    @Override
    protected boolean supportsAttribute(Attribute attribute) {
        return attribute != Attributes.f_22277_;
    }

    // getGameProfile
    public GameProfile m_36316_() {
        return gameProfile;
    }

    /**
     * Gives the bare profile name; Minecraft's adds team formatting and a hover event.
     */
    @Override
    public Component m_5446_() {
        return Component.m_237113_(gameProfile.getName());
    }

    /**
     * Fixed at standing height here; Minecraft's eye height changes with pose, such as crouching
     * or swimming.
     */
    @Override
    public float m_20192_() {
        return 1.62F;
    }

    // getInventory
    public Inventory m_150109_() {
        return inventory;
    }

    // getAbilities
    public Abilities m_150110_() {
        return abilities;
    }

    // getFoodData
    public FoodData m_36324_() {
        return foodData;
    }

    // getCooldowns
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    // getLuck
    public float m_36336_() {
        return (float) m_21133_(Attributes.f_22286_);
    }

    // isCreative
    public abstract boolean m_7500_();

    // isSpectator
    public abstract boolean m_5833_();

    // isInvulnerableTo: invulnerable players (creative) take nothing but genericKill
    @Override
    public boolean m_6673_(DamageSource source) {
        // Skips the drowning, fall, fire and freeze damage game rules that Minecraft's version
        // consults.
        return super.m_6673_(source)
                || (abilities.f_35934_ && !source.m_276093_(m_269291_().m_287172_().typeKey()));
    }

    // tick: PlayerTickEvent START and END around the living tick; cooldowns run down
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // aiStep: a living player on the server picks up the items he stands in, as much of each as fits
    @Override
    public void m_8107_() {
        if (m_9236_().f_46443_ || !m_6084_() || m_5833_()) {
            return;
        }
        // Picks items up directly, skipping the ItemEntity touch path Minecraft uses, so pickup
        // delay and Forge's pickup event play no part.
        for (ItemEntity item : m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82377_(1.0D, 0.5D, 1.0D))) {
            if (inventory.m_36054_(item.m_32055_())) {
                item.m_146870_();
            }
        }
    }

    // attack: attack damage plus the weapon's, CriticalHitEvent (x1.5 when falling), then hurt; weapons wear
    public void m_5706_(Entity target) {
        // Has no attack cooldown, enchantments, knockback, sweep or AttackEntityEvent, unlike
        // Minecraft; weapon damage is read from the item instead of through attribute modifiers.
        ItemStack weapon = m_21205_();
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (weapon.m_41720_() instanceof SwordItem sword) {
            damage += sword.m_43299_();
        } else if (weapon.m_41720_() instanceof DiggerItem digger) {
            damage += digger.m_40338_();
        }
        // This vanilla check leaves out the climbing, blindness and attack-strength conditions
        // Minecraft also requires.
        boolean vanillaCrit = f_19789_ > 0.0F && !m_20096_() && !m_20072_() && m_20202_() == null
                && !m_20142_() && target instanceof LivingEntity;
        CriticalHitEvent crit = new CriticalHitEvent(this, target, vanillaCrit ? 1.5F : 1.0F, vanillaCrit);
        MinecraftForge.EVENT_BUS.post(crit);
        if (crit.getResult() == Event.Result.ALLOW || (vanillaCrit && crit.getResult() == Event.Result.DEFAULT)) {
            damage *= crit.getDamageModifier();
        }
        if (target.m_6469_(m_269291_().m_269075_(this), damage) && target instanceof LivingEntity) {
            if (weapon.m_41720_() instanceof SwordItem || weapon.m_41720_() instanceof DiggerItem) {
                weapon.m_41622_(weapon.m_41720_() instanceof SwordItem ? 1 : 2, this, p -> { });
            }
        }
    }

    // Forge's getDigSpeed: held tool, haste, mining fatigue, under water and off the ground slow; then
    // PlayerEvent.BreakSpeed (cancel = -1)
    public float getDigSpeed(BlockState state, BlockPos pos) {
        // Efficiency, Aqua Affinity and Conduit Power, which Minecraft's version applies, are left
        // out.
        float speed = inventory.m_36056_().m_41691_(state);
        MobEffectInstance haste = m_21124_(MobEffects.f_19598_);
        if (haste != null) {
            speed *= 1.0F + (haste.m_19564_() + 1) * 0.2F;
        }
        MobEffectInstance fatigue = m_21124_(MobEffects.f_19599_);
        if (fatigue != null) {
            speed *= switch (fatigue.m_19564_()) {
                case 0 -> 0.3F;
                case 1 -> 0.09F;
                case 2 -> 0.0027F;
                default -> 8.1E-4F;
            };
        }
        if (m_204029_(FluidTags.f_13131_)) {
            speed /= 5.0F;
        }
        if (!m_20096_()) {
            speed /= 5.0F;
        }
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    // hasCorrectToolForDrops: PlayerEvent.HarvestCheck decides last
    public boolean m_36298_(BlockState state) {
        PlayerEvent.HarvestCheck event = new PlayerEvent.HarvestCheck(this, state,
                !state.m_60834_() || inventory.m_36056_().m_41735_(state));
        MinecraftForge.EVENT_BUS.post(event);
        return event.canHarvest();
    }

    // the whole inventory drops on death unless the keepInventory rule is on
    @Override
    protected void dropEquipment(List<ItemEntity> drops) {
        if (m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            return;
        }
        // Curse of Vanishing items are not removed and stacks are not scattered, as Minecraft's
        // dropAll would do.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8016_(i);
            if (!stack.m_41619_()) {
                drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32D, m_20189_(), stack));
            }
        }
    }

    // getExperienceReward: 7 points a level, at most 100, unless the inventory is kept
    @Override
    protected int m_213860_() {
        return m_9236_().m_46469_().m_46207_(GameRules.f_46133_) || m_5833_() ? 0 : Math.min(f_36078_ * 7, 100);
    }

    // displayClientMessage: chat, or the action bar when actionBar is true
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    // sendSystemMessage: a chat line
    public void m_213846_(Component message) {
        chatMessages.add(message);
    }

    // Stand-in only: chat lines received so far, oldest first (the console prints and clears them).
    public List<Component> getChatMessages() {
        return chatMessages;
    }

    // Stand-in only: action-bar texts received so far, oldest first.
    public List<Component> getActionBarMessages() {
        return actionBarMessages;
    }

    // getXpNeededForNextLevel
    public int m_36323_() {
        if (f_36078_ >= 30) {
            return 112 + (f_36078_ - 30) * 9;
        }
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    // giveExperienceLevels
    public void m_6749_(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            f_36080_ = 0.0F;
            f_36079_ = 0;
        }
    }

    // giveExperiencePoints
    public void m_6756_(int points) {
        // Posts no PlayerXpEvent.XpChange and raises no score, both of which Forge's Minecraft
        // does first.
        f_36080_ += (float) points / m_36323_();
        f_36079_ = Math.max(0, f_36079_ + points);
        while (f_36080_ < 0.0F) {
            float lost = f_36080_ * m_36323_();
            if (f_36078_ > 0) {
                m_6749_(-1);
                f_36080_ = 1.0F + lost / m_36323_();
            } else {
                m_6749_(-1);
                f_36080_ = 0.0F;
            }
        }
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * m_36323_();
            m_6749_(1);
            f_36080_ /= m_36323_();
        }
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.m_8020_(slotIndex(slot));
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.m_6836_(slotIndex(slot), stack);
    }

    private int slotIndex(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.f_35977_;
            case OFFHAND -> Inventory.offhandSlot();
            default -> Inventory.armorSlot(slot.m_20749_());
        };
    }

    // drop(stack, includeThrowerName)
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_7197_(stack, false, includeThrowerName);
    }

    // drop(stack, dropAround, includeThrowerName): spawns the stack as an item entity at the player
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // Both flags are ignored: the item lies still with no thrower or pickup delay, while
        // Minecraft throws it with speed, a delay and its thrower.
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32D, m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }
}
