// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> typeKey;
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> typeKey, Entity directEntity, Entity causingEntity) {
        this.typeKey = typeKey;
        DamageType known = DamageTypes.get(typeKey);
        // An unregistered key still gets a type here; Minecraft needs a registered holder.
        this.type = known != null ? known : new DamageType(typeKey.toString());
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    // Stand-in only: the key of this source's damage type.
    public ResourceKey<DamageType> typeKey() {
        return typeKey;
    }

    // getMsgId
    public String m_19385_() {
        return type.msgId();
    }

    // getEntity: the entity responsible (the shooter for a projectile)
    public Entity m_7639_() {
        return causingEntity;
    }

    // getDirectEntity: the entity that dealt the blow (the projectile itself)
    public Entity m_7640_() {
        return directEntity;
    }

    // is(ResourceKey)
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return typeKey.equals(key);
    }

    // is(TagKey)
    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(typeKey) || tag.contains(type);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
