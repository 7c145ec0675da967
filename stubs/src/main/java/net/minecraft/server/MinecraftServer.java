// Stands in for the dedicated server: loads the mod as Forge does, then runs the lines of standard input.
package net.minecraft.server;

import com.RaltaTia.LavoriRoleplay.mod_lavori.ModEvents;
import com.RaltaTia.LavoriRoleplay.mod_lavori.RoleplayProfessions;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Scanner;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        new RoleplayProfessions();
        MinecraftForge.EVENT_BUS.register(ModEvents.class);
        // Commands are built once here, while the game posts this event again on each data reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) server.run(input.nextLine());
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    // Runs one line: join, as, put, complete or a console command; then every online player ticks.
    public void run(String line) {
        String[] words = line.split(" ");
        CommandSourceStack source = new CommandSourceStack(this, null);
        try {
            switch (words[0]) {
                case "join" -> {
                    playerList.m_11314_().add(new ServerPlayer(words[1], Integer.parseInt(words[2])));
                    System.out.println(words[1] + " joined the game");
                }
                case "as" -> {
                    source = new CommandSourceStack(this, player(words[1]));
                    dispatcher.execute(line.split(" ", 3)[2], source);
                }
                case "put" -> player(words[1]).f_36096_.f_38839_.get(Integer.parseInt(words[2]))
                        .m_5852_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[3]))));
                case "complete" -> System.out.println(String.join(", ", dispatcher.getCompletionSuggestions(line.substring(9), source).getList()));
                default -> dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
            }
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
        for (ServerPlayer player : playerList.m_11314_()) {
            // Only END is posted, once per line run, whereas Forge posts START and END around
            // every game tick.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    public ServerPlayer player(String name) throws CommandSyntaxException {
        ServerPlayer player = playerList.getPlayerByName(name);
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
