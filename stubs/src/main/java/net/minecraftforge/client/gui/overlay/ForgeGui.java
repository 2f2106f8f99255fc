// Stand-in for Forge 47's ForgeGui: the in-game GUI that hands itself to each overlay and counts the game's ticks.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
    private int tickCount;

    public int m_93079_() {
        return tickCount;
    }

    public void tick() {
        tickCount++;
    }
}
