// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(contents.text());
        for (Component sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    // append
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    // setStyle
    public MutableComponent m_6270_(Style newStyle) {
        this.style = newStyle;
        return this;
    }

    // withStyle(UnaryOperator<Style>)
    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        return m_6270_(change.apply(style));
    }

    // withStyle(ChatFormatting)
    public MutableComponent m_130940_(ChatFormatting formatting) {
        return m_6270_(style.m_131157_(formatting));
    }

    // withStyle(ChatFormatting...)
    public MutableComponent m_130944_(ChatFormatting... formattings) {
        Style result = style;
        for (ChatFormatting formatting : formattings) {
            result = result.m_131157_(formatting);
        }
        return m_6270_(result);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style)
            && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contents, style, siblings);
    }

    @Override
    public String toString() {
        return "MutableComponent{" + contents + ", style=" + style + ", siblings=" + siblings + "}";
    }
}
