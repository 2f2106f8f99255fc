// Stand-in for Minecraft 1.20.1's Style: only the colour.
package net.minecraft.network.chat;

import org.jetbrains.annotations.Nullable;

public class Style {
    public static final Style f_131099_ = new Style(null);

    public final @Nullable TextColor color;

    private Style(@Nullable TextColor color) {
        this.color = color;
    }

    public Style m_131148_(TextColor color) {
        return new Style(color);
    }
}
