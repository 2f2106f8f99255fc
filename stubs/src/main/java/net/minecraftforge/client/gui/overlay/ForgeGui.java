// Stand-in for Forge 47's ForgeGui: the in-game GUI that hands itself to each overlay.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
