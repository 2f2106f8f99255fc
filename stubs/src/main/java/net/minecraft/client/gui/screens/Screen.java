// Stand-in for Minecraft 1.20.1's Screen: the shift key's state, set by the host.
package net.minecraft.client.gui.screens;

public class Screen {
    public static boolean shiftDown;

    public static boolean m_96638_() {
        return shiftDown;
    }
}
