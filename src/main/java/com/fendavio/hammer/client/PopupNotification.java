/*
 * Shows one centred message near the bottom of the screen that fades in, holds and fades out. show
 * replaces any current message and restarts its timer. HUD_POPUP advances that timer once per call
 * and clears the message when it runs out.
 */
package com.fendavio.hammer.client;

import com.fendavio.hammer.config.FendavioConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class PopupNotification {
    private static Component currentMessage = null;
    private static int ticksAlive = 0;

    public static void show(Component message) {
        currentMessage = message;
        ticksAlive = 0;
    }

    public static final IGuiOverlay HUD_POPUP = (gui, guiGraphics, partialTicks, width, height) -> {
        if (currentMessage == null) return;

        // Значения читаются из конфига каждый кадр
        int popupTime = FendavioConfig.POPUP_TIME.get();
        int fadeTime = FendavioConfig.POPUP_FADE_TIME.get();
        // With a popup time of 60 and a fade of 10 the total is 80 ticks, and at tick 75 alpha is
        // 1 - 5/10 = 0.5.
        int totalTime = popupTime + (fadeTime * 2);

        ticksAlive++;
        if (ticksAlive > totalTime) {
            currentMessage = null;
            return;
        }

        float alpha = 1.0F;
        if (ticksAlive < fadeTime) {
            alpha = (float) ticksAlive / fadeTime;
        } else if (ticksAlive > (popupTime + fadeTime)) {
            alpha = 1.0F - ((float) (ticksAlive - (popupTime + fadeTime)) / fadeTime);
        }

        int alphaInt = (int) (alpha * 255.0F);
        // Nearly transparent frames are skipped, as in the scan list.
        if (alphaInt < 4) return;

        Minecraft mc = Minecraft.m_91087_();
        int textWidth = mc.f_91062_.m_92852_(currentMessage);
        int x = (width - textWidth) / 2;
        int y = height - 60;

        int color = 0xFFFFFF | (alphaInt << 24);
        guiGraphics.m_280614_(mc.f_91062_, currentMessage, x, y, color, true);
    };
}
