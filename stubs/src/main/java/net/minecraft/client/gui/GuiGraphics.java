// Stand-in for Minecraft 1.20.1's GuiGraphics: each draw call becomes a line in RenderSystem.LOG,
// at its position after the pose's translation and scale.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        RenderSystem.LOG.add(String.format("text \"%s\" at %s colour %08X shadow %b", text, at(x, y), color, shadow));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        RenderSystem.LOG.add(String.format("fill %s to %s colour %08X", at(minX, minY), at(maxX, maxY), color));
    }

    /**
     * This logs an empty stack too, unlike the game's GuiGraphics, which draws nothing for one.
     */
    public void m_280480_(ItemStack stack, int x, int y) {
        RenderSystem.LOG.add(String.format("item %s at %s", ForgeRegistries.ITEMS.getKey(stack.getItem()), at(x, y)));
    }

    private String at(int x, int y) {
        float[] p = pose.last();
        return String.format("%.1f,%.1f scale %.2f", p[0] + x * p[2], p[1] + y * p[2], p[2]);
    }
}
