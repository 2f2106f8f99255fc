/*
 * Builds the network channel at mod load and sends messages on it. register must run before
 * sendToPlayer, since INSTANCE is null until then. ScanResultPacket is the only message type
 * registered, as id 0, and it may only travel from server to client. sendToPlayer routes any
 * message to one player's connection.
 */
package com.fendavio.hammer.network;

import com.fendavio.hammer.Fendavio;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel, fendavio:messages. Scan results go from the server to the scanning player's client.
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // Each side accepts the other only when the other reports the same version string, "1".
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(Fendavio.MODID, "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // The decoder reads fields in the order toBytes writes them, and handle runs on the
        // network thread, which is why it enqueues its work.
        INSTANCE.messageBuilder(ScanResultPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ScanResultPacket::new)
                .encoder(ScanResultPacket::toBytes)
                .consumerNetworkThread(ScanResultPacket::handle)
                .add();
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
