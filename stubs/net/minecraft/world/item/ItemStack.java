// Stand-in for Minecraft's net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's ItemStack, this stub makes no Forge capability check when comparing stacks.
 */
public class ItemStack {
    // EMPTY
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item != null && item == Items.f_41852_ ? null : item;
        this.count = count;
    }

    // of: reads {id, Count, tag}; an unknown id gives EMPTY
    public static ItemStack m_41712_(CompoundTag saved) {
        ResourceLocation id = ResourceLocation.m_135820_(saved.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.f_41852_) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", Tag.TAG_COMPOUND)) {
            stack.tag = saved.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    // save: writes {id, Count, tag} into the given compound and returns it
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    // isEmpty
    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    // getItem: AIR for an empty stack
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    // is(Item)
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    // is(TagKey)
    public boolean m_204117_(TagKey<Item> key) {
        return key.contains(m_41720_());
    }

    // getCount
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    // setCount
    public void m_41764_(int count) {
        if (this != f_41583_) {
            this.count = count;
        }
    }

    // grow
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    // shrink
    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    // split: takes up to amount items off into a new stack
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack result = m_41777_();
        result.m_41764_(taken);
        m_41774_(taken);
        return result;
    }

    // copy
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) {
            copy.tag = tag.m_6426_();
        }
        return copy;
    }

    // getMaxStackSize
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    // isStackable
    public boolean m_41753_() {
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    // getOrCreateTag
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    // isDamageableItem: has durability and is not marked Unbreakable
    public boolean m_41763_() {
        if (m_41619_() || m_41720_().m_41462_() <= 0) {
            return false;
        }
        return tag == null || !tag.m_128471_("Unbreakable");
    }

    // isDamaged
    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    // getDamageValue
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    // setDamageValue
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    // getMaxDamage
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    // hurt: adds damage, true when the stack is used up
    public boolean m_220157_(int amount, net.minecraft.util.RandomSource random, ServerPlayer player) {
        // The random source and player are ignored here, so Unbreaking never spares a point of
        // damage and no durability-changed trigger fires; the game's hurt rolls Unbreaking with
        // that random and fires the trigger for the player.
        if (!m_41763_() || amount <= 0) {
            return false;
        }
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    // hurtAndBreak: damages the stack (not on the client, not for creative players); when it breaks,
    // runs onBroken and removes one item
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !m_41763_()) {
            return;
        }
        if (entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        if (m_220157_(amount, null, entity instanceof ServerPlayer sp ? sp : null)) {
            // When the stack breaks, the game also awards the player the item-broken statistic;
            // this stub does not.
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // getDestroySpeed
    public float m_41691_(BlockState state) {
        return m_41720_().m_8102_(this, state);
    }

    // isCorrectToolForDrops
    public boolean m_41735_(BlockState state) {
        return m_41720_().m_8096_(state);
    }

    // isEdible
    public boolean m_41614_() {
        return m_41720_().m_41472_();
    }

    // isEnchanted
    public boolean m_41793_() {
        return tag != null && !m_41785_().isEmpty();
    }

    // getEnchantmentTags: [{id, lvl}]
    public ListTag m_41785_() {
        return tag == null ? new ListTag() : tag.m_128437_("Enchantments", Tag.TAG_COMPOUND);
    }

    // isSameItem
    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    // isSameItemSameTags
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) {
            return false;
        }
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        // Forge's isSameItemSameTags also requires compatible capabilities; this stub compares
        // only the item and the tag.
        return Objects.equals(a.tag, b.tag);
    }

    // matches: same item, count and tags
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
