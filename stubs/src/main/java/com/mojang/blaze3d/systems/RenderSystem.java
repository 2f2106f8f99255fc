// Stand-in for Minecraft 1.20.1's RenderSystem: no renderer; it keeps the frame's draw calls as lines.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

public class RenderSystem {
    /** The draw calls of the frame being drawn, GuiGraphics' and the shader colour, in order. */
    public static final List<String> LOG = new ArrayList<>();

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        LOG.add(String.format("shader colour %.2f %.2f %.2f %.2f", red, green, blue, alpha));
    }
}
