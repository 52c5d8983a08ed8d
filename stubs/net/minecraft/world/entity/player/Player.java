// Stand-in for Minecraft's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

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

    @Override
    public Component m_5446_() {
        return Component.m_237113_(gameProfile.getName());
    }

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

    // hurt: invulnerable players (creative) take nothing
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.f_35934_) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    // startFallFlying
    public void m_36320_() {
        setFallFlying(true);
    }

    // stopFallFlying
    public void m_36321_() {
        setFallFlying(false);
    }

    // ---- messages ----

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

    // ---- experience ----

    // getXpNeededForNextLevel
    public int m_36323_() {
        if (f_36078_ >= 30) {
            return 112 + (f_36078_ - 30) * 9;
        }
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    // giveExperienceLevels
    public void m_6756_(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            f_36080_ = 0.0F;
            f_36079_ = 0;
        }
    }

    // giveExperiencePoints
    public void m_6749_(int points) {
        f_36080_ += (float) points / m_36323_();
        f_36079_ = Math.max(0, f_36079_ + points);
        while (f_36080_ < 0.0F) {
            float lost = f_36080_ * m_36323_();
            if (f_36078_ > 0) {
                m_6756_(-1);
                f_36080_ = 1.0F + lost / m_36323_();
            } else {
                m_6756_(-1);
                f_36080_ = 0.0F;
            }
        }
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * m_36323_();
            m_6756_(1);
            f_36080_ /= m_36323_();
        }
    }

    // ---- equipment lives in the inventory ----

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

    // ---- dropping ----

    // drop(stack, includeThrowerName)
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_7197_(stack, false, includeThrowerName);
    }

    // drop(stack, dropAround, includeThrowerName): spawns the stack as an item entity at the player
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32D, m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }
}
