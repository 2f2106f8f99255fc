/*
 * On the client only, handles the mod-bus overlay registration event to add two named overlays
 * drawn above all others: the scan-result list and the pop-up message.
 */
package com.fendavio.hammer.client;

import com.fendavio.hammer.Fendavio;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Fendavio.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientForgeEvents {
    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("fendavio_hud", HUDOverlay.HUD_FENDAVIO);
        event.registerAboveAll("fendavio_popup", PopupNotification.HUD_POPUP);
    }
}
