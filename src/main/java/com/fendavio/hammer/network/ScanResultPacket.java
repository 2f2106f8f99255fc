package com.fendavio.hammer.network;

import com.fendavio.hammer.client.HUDOverlay;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Block ids and their counts, as the items encode them (-1 hidden, -2000000 - n exact, else approximate); the
 * counts travel unchanged and HUDOverlay decodes them.
 */
public class ScanResultPacket {
    private final Map<String, Integer> results;

    public ScanResultPacket(Map<String, Integer> results) {
        this.results = results;
    }

    public ScanResultPacket(FriendlyByteBuf buf) {
        this.results = new LinkedHashMap<>();
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            String blockId = buf.m_130277_();
            results.put(blockId, buf.readInt());
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(results.size());
        for (Map.Entry<String, Integer> entry : results.entrySet()) {
            buf.m_130070_(entry.getKey());
            buf.writeInt(entry.getValue());
        }
    }

    /** Runs on the client: the rows are added on the main thread. */
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> HUDOverlay.addScanResults(results));
        context.setPacketHandled(true);
    }
}
