// Stand-in for Minecraft's net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends CollectionTag<Tag> {
    private final List<Tag> list = new ArrayList<>();
    // type id of the elements, 0 while the list is empty
    private byte type;

    public ListTag() {
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public byte m_7264_() {
        return type;
    }

    // accepts the tag if it has the list's element type (any type while empty)
    private boolean accepts(Tag tag) {
        if (tag.m_7060_() == TAG_END) {
            return false;
        }
        if (type == TAG_END) {
            type = tag.m_7060_();
            return true;
        }
        return type == tag.m_7060_();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        Tag old = list.get(index);
        if (list.size() == 1) {
            // the only element may be replaced by one of another type
            type = TAG_END;
        }
        if (!accepts(tag)) {
            type = old.m_7060_();
            throw new UnsupportedOperationException("a list of type " + type + " cannot hold a tag of type " + tag.m_7060_());
        }
        list.set(index, tag);
        return old;
    }

    @Override
    public void add(int index, Tag tag) {
        if (!accepts(tag)) {
            throw new UnsupportedOperationException("a list of type " + type + " cannot hold a tag of type " + tag.m_7060_());
        }
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            type = TAG_END;
        }
        return old;
    }

    @Override
    public void clear() {
        list.clear();
        type = TAG_END;
    }

    // getCompound: the element at i if it is a compound, else a new empty compound
    public CompoundTag m_128728_(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag compound) {
            return compound;
        }
        return new CompoundTag();
    }

    // getString: the element at i as text ("" when out of range; a non-string element gives its text form)
    public String m_128778_(int i) {
        if (i < 0 || i >= list.size()) {
            return "";
        }
        Tag tag = list.get(i);
        return tag instanceof StringTag ? tag.m_7916_() : tag.toString();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public String m_7916_() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag other && list.equals(other.list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(list.get(i));
        }
        return sb.append(']').toString();
    }
}
