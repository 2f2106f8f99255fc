// Stand-in for Minecraft 1.20.1's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.f_131099_;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return translatable ? Language.getOrDefault(text) : text;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(text, translatable).m_130948_(style);
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Only the colour is applied, while the game's version also applies formats such as bold.
        return m_130948_(style.m_131148_(TextColor.m_131266_(format.color)));
    }
}
