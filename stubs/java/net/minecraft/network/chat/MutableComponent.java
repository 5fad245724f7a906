// Stand-in: Minecraft's MutableComponent; prints colours as in "[yellow]Alex".
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_7220_(Component sibling) { // append
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting style) { // withStyle
        this.style = style;
        return this;
    }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text).m_130940_(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public String toString() {
        StringBuilder out = new StringBuilder(style == null ? "" : "[" + style.name().toLowerCase() + "]").append(text);
        siblings.forEach(out::append);
        return out.toString();
    }
}
