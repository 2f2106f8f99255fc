// Host start of the Minecraft stand-in (not the game's own): loads the mods through the stand-in's Forge, then
// plays them from typed commands, one a line, and prints what comes back. README.md lists the commands.
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.jetbrains.annotations.Nullable;

public class Main {
    public static final int SCREEN_WIDTH = 427;
    public static final int SCREEN_HEIGHT = 240;
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /** The game keeps one GUI, and its tick count, for the whole session. */
    private static final ForgeGui GUI = new ForgeGui();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Level clientLevel = new Level(true, blocks);
    private final Level serverLevel = new Level(false, blocks);
    /** The server sends the player's cooldowns and held stack to the client, so both sides share them here. */
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Player player = new Player(clientLevel, cooldowns);
    private final ServerPlayer serverPlayer = new ServerPlayer(serverLevel, cooldowns);

    public Main() {
        ModLoader.loadMods();
    }

    public static void main(String[] args) throws IOException {
        Main main = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String output = main.run(line);
            if (!output.isEmpty()) {
                System.out.println(output);
            }
        }
        // The game quits here, and with it any thread the mods left waiting.
        System.exit(0);
    }

    /** Runs one line; a line that starts with # is a comment. A command that cannot be read is reported and skipped. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return "";
        }
        try {
            return switch (words[0]) {
                case "block" -> block(position(words), new ResourceLocation(words[4]), List.of(words).subList(5, words.length));
                case "player" -> {
                    player.setPos(position(words));
                    serverPlayer.setPos(position(words));
                    yield "";
                }
                case "hold" -> hold(new ResourceLocation(words[1]));
                case "charge" -> charge(Integer.parseInt(words[1]));
                case "use" -> use(words.length > 1 ? position(words) : null);
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        cooldowns.tick();
                        GUI.tick();
                    }
                    yield "";
                }
                case "render" -> render(Integer.parseInt(words[1]));
                case "tooltip" -> tooltip(words.length > 1 && words[1].equals("shift"));
                case "tab" -> tab();
                default -> skipped(line, "unknown command");
            };
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return skipped(line, e.toString());
        }
    }

    private static String skipped(String line, String why) {
        return "skipped \"" + line.trim() + "\": " + why;
    }

    private static BlockPos position(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** The first use of an id registers that block, with its tags, and its item, as the game registers a block item. */
    private String block(BlockPos pos, ResourceLocation id, List<String> tags) {
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) {
            block = new Block();
            for (String tag : tags) {
                if (!tag.startsWith("#")) {
                    throw new IllegalArgumentException("a tag starts with #: " + tag);
                }
                block.tags.add(TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(tag.substring(1))));
            }
            ForgeRegistries.BLOCKS.register(id, block);
            block.item = new Item(new Item.Properties());
            ForgeRegistries.ITEMS.register(id, block.item);
        }
        return serverLevel.setBlock(pos, block.defaultBlockState()) ? "" : "outside the build height: " + pos;
    }

    private String hold(ResourceLocation id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(HAND, stack);
        serverPlayer.setItemInHand(HAND, stack);
        return "holding " + describe(stack);
    }

    /** Pushes energy into the held stack through its energy capability, as another mod's charger would. */
    private String charge(int energy) {
        ItemStack stack = held();
        int received = stack.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.receiveEnergy(energy, false)).orElse(-1);
        return received < 0 ? "the held stack takes no energy" : "charged " + received + " FE: " + describe(stack);
    }

    /** Right-clicks with the held stack, on a block or in the air, first on the client side, then on the server side. */
    private String use(@Nullable BlockPos pos) {
        ItemStack stack = held();
        List<String> lines = new ArrayList<>();
        for (Player side : List.of(player, serverPlayer)) {
            InteractionResult result = pos == null
                    ? stack.getItem().m_7203_(side.level, side, HAND).result()
                    : stack.getItem().m_6225_(new UseOnContext(side, HAND, pos));
            lines.add((side.level.m_5776_() ? "client " : "server ") + result);
        }
        for (Level level : List.of(clientLevel, serverLevel)) {
            level.sounds.forEach(sound -> lines.add("sound " + sound));
            level.sounds.clear();
        }
        lines.add(describe(stack));
        return String.join("\n", lines);
    }

    /** Draws frames of the registered overlays and gives the last frame's draw calls. */
    private String render(int frames) {
        try {
            // A frame's time, in which a batch that HUDOverlay holds back on its own thread may come in.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int i = 0; i < frames; i++) {
            RenderSystem.LOG.clear();
            GuiGraphics graphics = new GuiGraphics();
            for (IGuiOverlay overlay : ModLoader.OVERLAYS.values()) {
                overlay.render(GUI, graphics, 0.0F, SCREEN_WIDTH, SCREEN_HEIGHT);
            }
        }
        return RenderSystem.LOG.isEmpty() ? "nothing drawn" : String.join("\n", RenderSystem.LOG);
    }

    private String tooltip(boolean shift) {
        Screen.shiftDown = shift;
        ItemStack stack = held();
        Item item = stack.getItem();
        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(stack, clientLevel, tooltip, TooltipFlag.NORMAL);
        List<String> lines = new ArrayList<>(List.of("name " + show(item.m_7626_(stack))));
        tooltip.forEach(line -> lines.add("line " + show(line)));
        lines.add(String.format("bar visible %b width %d colour %06X", item.m_142522_(stack), item.m_142158_(stack), item.m_142159_(stack)));
        return String.join("\n", lines);
    }

    private String tab() {
        List<String> lines = new ArrayList<>();
        for (CreativeModeTab tab : ForgeRegistry.of(Registries.f_279569_).getValues()) {
            lines.add("tab " + show(tab.title()) + " icon " + ForgeRegistries.ITEMS.getKey(tab.icon().getItem()));
            tab.items().forEach(stack -> lines.add("item " + ForgeRegistries.ITEMS.getKey(stack.getItem())));
        }
        return String.join("\n", lines);
    }

    private ItemStack held() {
        ItemStack stack = player.m_21120_(HAND);
        if (stack.isEmpty()) {
            throw new IllegalArgumentException("nothing in hand");
        }
        return stack;
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) {
            return "hand empty: the stack broke";
        }
        return ForgeRegistries.ITEMS.getKey(stack.getItem()) + " damage " + stack.getDamageValue() + "/" + stack.getMaxDamage()
                + stack.getCapability(ForgeCapabilities.ENERGY).map(e -> " energy " + e.getEnergyStored() + "/" + e.getMaxEnergyStored()).orElse("");
    }

    private static String show(Component component) {
        return "\"" + component.getString() + "\"" + (component.getStyle().color == null ? "" : String.format(" colour %06X", component.getStyle().color.value));
    }
}
