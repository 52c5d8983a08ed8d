package com.example.deathreaper.god;

import com.example.deathreaper.util.ModConstants;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * The eight patron deities. This class is pure data - ids, colours,
 * portraits, translation keys and offering tags.
 */
public enum God {
    /**
     * The declaration order is the index used by byIndex and all(), so reordering these changes
     * what any stored index points to.
     */
    TOLIK("tolik", -7636406),

    AKAKIY("akakiy", -3910369),

    GOSHA("gosha", -13726837),

    PATSANOID("patsanoid", -7659488),

    ZHULYA("zhulya", -11629766),

    SATOR("sator", -11894844),

    KOLBASA("kolbasa", -9745781),

    EDGAR("edgar", -12961188);

    /** Gift lines per god. */
    public static final int GIFT_LINES = 4;

    /** Price lines per god. */
    public static final int PRICE_LINES = 2;

    /**
     * Cached once because values() returns a new copy on every call.
     */
    private static final God[] VALUES = values();

    private final String id;
    private final int color;

    /** This god's portrait texture. */
    private final ResourceLocation portrait;

    God(String id, int color) {
        this.id = id;
        this.color = color;
        // The portrait path comes from the id, so renaming an id also moves its texture,
        // translation keys and offering tag.
        this.portrait = ModConstants.id("textures/gui/gods/" + id + ".png");
    }

    /** @return the portrait texture. */
    public ResourceLocation portrait() {
        return portrait;
    }

    /** @return id used in translation keys, textures and offering tags. */
    public String id() {
        return id;
    }

    /** @return packed ARGB badge colour. */
    public int color() {
        return color;
    }

    public Component displayName() {
        return Component.m_237115_("god.deathreaper." + id);
    }

    /** @return the god's title. */
    public Component title() {
        return Component.m_237115_("god.deathreaper." + id + ".title");
    }

    /** @return the god's domain. */
    public Component domain() {
        return Component.m_237115_("god.deathreaper." + id + ".domain");
    }

    /** @return a gift line, 0-based, {@link #GIFT_LINES} lines per god. */
    public Component gift(int index) {
        // Keys are 1-based. For example, index 0 maps to "god.deathreaper.<id>.gift.1". Indexes
        // are not range-checked, so an index past GIFT_LINES yields a key that may have no
        // translation.
        return Component.m_237115_("god.deathreaper." + id + ".gift." + (index + 1));
    }

    /** @return a price line, 0-based, {@link #PRICE_LINES} lines per god. */
    public Component price(int index) {
        return Component.m_237115_("god.deathreaper." + id + ".price." + (index + 1));
    }

    /** @return the item tag of offerings this god accepts. */
    public TagKey<Item> offeringTag() {
        // The tag key is built on each call. For example, the god "tolik" reads the item tag
        // deathreaper:offerings/tolik.
        return TagKey.m_203882_(Registries.f_256913_, ModConstants.id("offerings/" + id));
    }

    /** @return the name of this god's ability. */
    public Component abilityName() {
        return Component.m_237115_("god.deathreaper." + id + ".ability");
    }

    public Component abilityDescription() {
        return Component.m_237115_("god.deathreaper." + id + ".ability.desc");
    }

    /** @return a hint about what offerings this god accepts. */
    public Component offeringHint() {
        return Component.m_237115_("god.deathreaper." + id + ".offerings");
    }

    /** Never allocates - returns the shared array, which callers must not modify. */
    public static God[] all() {
        return VALUES;
    }

    /** @return the god, or {@code null} for an unknown id. */
    public static God byId(String id) {
        for (God god : VALUES) {
            // The match is exact and case-sensitive; a null id gives null, never an exception.
            if (god.id.equals(id)) {
                return god;
            }
        }
        return null;
    }

    public static God byIndex(int index) {
        // Out-of-range indexes give null, not an exception, so callers must handle null.
        return index >= 0 && index < VALUES.length ? VALUES[index] : null;
    }
}
