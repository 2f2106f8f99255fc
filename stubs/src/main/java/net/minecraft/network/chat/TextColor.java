// Stand-in for Minecraft 1.20.1's TextColor.
package net.minecraft.network.chat;

public class TextColor {
    public final int value;

    private TextColor(int value) {
        this.value = value;
    }

    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb & 0xFFFFFF);
    }
}
