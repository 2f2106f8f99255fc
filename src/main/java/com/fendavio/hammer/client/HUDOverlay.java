/*
 * Shows scan results as a stack of rows, each with a block icon, its name and a count, that slide
 * in, stay, then slide and fade out. addScanResults turns a map of block ids to counts into
 * notifications in a shared list, spacing their start times. HUD_FENDAVIO walks that list every
 * frame, advances each entry's timers, draws it and removes expired entries. In sequential mode a
 * shared flag sends shown rows into their exit first.
 */
package com.fendavio.hammer.client;

import com.fendavio.hammer.config.FendavioConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.registries.ForgeRegistries;

public class HUDOverlay {
    /**
     * Shared between the render thread and the waiting thread. Iteration and batch inserts hold
     * its lock, since a synchronized list does not lock iteration by itself.
     */
    private static final List<Notification> notifications = Collections.synchronizedList(new ArrayList<>());
    /**
     * Resets to 0 only when a batch reaches an empty list, so a batch added while rows remain
     * stacks after them.
     */
    private static int lastUsedIndex = 0;
    /**
     * Written by the waiting thread and read by the renderer, hence volatile.
     */
    private static volatile boolean isFadingOutAll = false;
    private static int lastGuiTicks = 0;

    public static void addScanResults(Map<String, Integer> results) {
        // Если конфиг требует одну очередь и уже что-то показываем
        if (FendavioConfig.SEQUENTIAL_SCANNING.get() && !notifications.isEmpty()) {
            isFadingOutAll = true;
            // Ждем окончания анимации исчезновения старой партии, затем вызываем основную логику
            new Thread(() -> {
                try {
                    // Waits off the render thread so drawing can finish the exit animation. The
                    // flag is cleared before adding, or the new rows would be cut to their exit
                    // straight away.
                    while (!notifications.isEmpty()) {
                        Thread.sleep(50); // Ждем пока список очистится рендером
                    }
                    isFadingOutAll = false;
                    addNewResultsInternal(results);
                } catch (InterruptedException e) { e.printStackTrace(); }
            }).start();
        } else {
            addNewResultsInternal(results);
        }
    }

    private static void addNewResultsInternal(Map<String, Integer> results) {
        synchronized (notifications) {
            if (notifications.isEmpty()) {
                lastUsedIndex = 0;
            }

            int delayTicks = 0;
            double staggerSeconds = FendavioConfig.NOTIFICATION_STAGGER.get();
            // Seconds become ticks at 20 per second, truncated: a stagger of 0.25 gives 5, so
            // three results start after 0, 5 and 10 ticks.
            int staggerTicks = (int) (staggerSeconds * 20);

            for (Map.Entry<String, Integer> entry : results.entrySet()) {
                notifications.add(new Notification(entry.getKey(), entry.getValue(), delayTicks, lastUsedIndex++));
                delayTicks += staggerTicks;
            }
        }
    }

    /**
     * Runs once per rendered frame, so ticksAlive advances once per call. The delay counts down the
     * game ticks that passed since the last call, whatever the frame rate.
     */
    public static final IGuiOverlay HUD_FENDAVIO = (gui, guiGraphics, partialTicks, width, height) -> {
        // Updated before the empty check, so time with nothing shown is not later taken off a new
        // batch's delays in one step.
        int ticksPassed = gui.m_93079_() - lastGuiTicks;
        lastGuiTicks = gui.m_93079_();
        if (notifications.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        int notificationTime = FendavioConfig.NOTIFICATION_TIME.get();

        // Настройки читаются из конфига каждый кадр
        int xOffset = FendavioConfig.HUD_X_OFFSET.get();
        int yOffset = FendavioConfig.HUD_Y_OFFSET.get();
        boolean showBg = FendavioConfig.SHOW_BACKGROUND.get();
        boolean showShadow = FendavioConfig.SHOW_SHADOW.get();
        float textScale = FendavioConfig.HUD_TEXT_SCALE.get().floatValue();
        int rowHeight = FendavioConfig.HUD_ROW_HEIGHT.get();
        int slideDuration = FendavioConfig.HUD_SLIDE_DURATION.get();
        FendavioConfig.HUDPosition pos = FendavioConfig.HUD_POSITION.get();

        // Синхронизация со списком на время обхода и удаления
        synchronized(notifications) {
            Iterator<Notification> iterator = notifications.iterator();

            while (iterator.hasNext()) {
                Notification notif = iterator.next();

                // Если задержка еще не истекла и нет общей очистки - ждем
                if (notif.delay > 0 && !isFadingOutAll) {
                    // The delay may overshoot below zero; the row starts on the next frame.
                    notif.delay -= ticksPassed;
                    continue;
                }

                // Если начали глобальный fade-out, обрезаем время жизни у всех видимых
                if (isFadingOutAll && notif.ticksAlive < (notificationTime - slideDuration)) {
                    // The delay check is skipped while the flag is set, so rows not yet shown are
                    // pushed to the exit start too. With a time of 100 and a slide of 10, any
                    // younger row becomes 90, then 91 after the increment.
                    notif.ticksAlive = notificationTime - slideDuration;
                }

                notif.ticksAlive++;
                if (notif.ticksAlive > notificationTime) {
                    iterator.remove();
                    continue;
                }

                // Позиционирование
                boolean isLeft = pos == FendavioConfig.HUDPosition.BOTTOM_LEFT || pos == FendavioConfig.HUDPosition.TOP_LEFT;
                boolean isTop = pos == FendavioConfig.HUDPosition.TOP_RIGHT || pos == FendavioConfig.HUDPosition.TOP_LEFT;

                float fixedY;
                if (isTop) {
                    fixedY = yOffset + (notif.index * rowHeight);
                } else {
                    // Bottom rows stack upward: height 240, offset 20, row height 12 and index 2
                    // give 240 - 20 - 24 - 10 = 186.
                    fixedY = height - yOffset - (notif.index * rowHeight) - 10;
                }

                // Анимация (выезд и уход)
                float entryProgress = 1.0F;
                float exitProgress = 0.0F;

                if (notif.ticksAlive < slideDuration) {
                    entryProgress = (float) notif.ticksAlive / slideDuration;
                    // Cubic ease-out: halfway through, 0.5 becomes 1 - 0.125 = 0.875.
                    entryProgress = 1.0F - (float) Math.pow(1.0F - entryProgress, 3);
                } else if (notif.ticksAlive > (notificationTime - slideDuration)) {
                    exitProgress = (float) (notif.ticksAlive - (notificationTime - slideDuration)) / slideDuration;
                    // Squared ease-in, so the exit starts slow: 0.5 becomes 0.25.
                    exitProgress = (float) Math.pow(exitProgress, 2);
                }

                // Рендеринг
                float alpha = 1.0F;
                // Opacity ramps over a fixed 10 ticks at each end, apart from the slide: tick 5
                // gives 0.5, or 127 below.
                if (notif.ticksAlive < 10) alpha = notif.ticksAlive / 10.0F;
                else if (notif.ticksAlive > (notificationTime - 10)) alpha = (notificationTime - notif.ticksAlive) / 10.0F;

                int alphaInt = (int) (alpha * 255.0F);
                // The font draws colours with alpha below 4 as fully opaque, so such frames are skipped.
                if (alphaInt < 4) continue;
                int textColor = 0x00FFFFFF | (alphaInt << 24);

                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();

                String text;
                // The count is coded. -1 shows only the name. Values at or below -2000000 hold an
                // exact count as their distance from -2000000, so -2000005 shows "Name 5". Others
                // show as an estimate, so 12 shows "Name ~12".
                if (notif.count == -1) {
                    text = notif.blockName;
                } else if (notif.count <= -2000000) {
                    int exactCount = Math.abs(notif.count + 2000000);
                    text = notif.blockName + " " + exactCount;
                } else {
                    text = notif.blockName + " ~" + notif.count;
                }

                int textWidth = (int) (mc.f_91062_.m_92895_(text) * textScale);
                int slideInDistance = 100;

                float finalX;
                float iconX;
                if (isLeft) {
                    // While entering, the row sits up to 100 pixels further right, closing to 0 as
                    // entryProgress reaches 1.
                    iconX = xOffset + (int) ((1.0F - entryProgress) * slideInDistance);
                    finalX = iconX + 20;
                } else {
                    int baseX = width - xOffset - textWidth - 25;
                    finalX = baseX + (int) ((1.0F - entryProgress) * slideInDistance);
                    iconX = width - xOffset - 18 + (int) ((1.0F - entryProgress) * slideInDistance);
                }

                // Расчет падения с учетом реального количества уведомлений
                float actualFallDistance = isTop ? -(yOffset + (notifications.size() * rowHeight) + 50) : (height - fixedY + 50);
                float finalY = fixedY + (exitProgress * actualFallDistance);

                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(finalX, finalY, 0);
                guiGraphics.m_280168_().m_85841_(textScale, textScale, textScale);

                if (showBg) {
                    // Black at half the text's opacity. The width is divided by textScale because
                    // the scale applied before the draw calls would otherwise scale it twice.
                    int bgColor = (alphaInt / 2) << 24;
                    guiGraphics.m_280509_(-5, -2, (int)(textWidth / textScale) + 5, 12, bgColor);
                }

                guiGraphics.m_280056_(mc.f_91062_, text, 0, 0, textColor, showShadow);
                guiGraphics.m_280168_().m_85849_();

                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(notif.blockId));
                if (block != null) {
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
                    guiGraphics.m_280168_().m_85836_();
                    // Text scale 0.5 gives 0.6 and 1.0 gives 1.2.
                    float iconScale = Math.max(0.6F, textScale * 1.2F);
                    guiGraphics.m_280168_().m_252880_(iconX, finalY - 2, 0);
                    guiGraphics.m_280168_().m_85841_(iconScale, iconScale, iconScale);
                    guiGraphics.m_280480_(new ItemStack(block), 0, 0);
                    guiGraphics.m_280168_().m_85849_();
                    // Restored to opaque so later drawing is not tinted by this row's fade.
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                }
                RenderSystem.disableBlend();
            }
        }
    };

    /**
     * ticksAlive and delay are changed in place by the overlay each frame; index fixes the
     * vertical slot.
     */
    private static class Notification {
        String blockId;
        String blockName;
        int count;
        int ticksAlive;
        int delay;
        int index;

        Notification(String blockId, int count, int delay, int index) {
            this.blockId = blockId;
            this.count = count;
            this.delay = delay;
            this.index = index;
            this.ticksAlive = 0;
            // The name is resolved once; if the lookup gives null, the raw id is shown.
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(blockId));
            if (block != null) {
                this.blockName = block.m_49954_().getString();
            } else {
                this.blockName = blockId;
            }
        }
    }
}
