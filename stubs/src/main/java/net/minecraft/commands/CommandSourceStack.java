// Stands in for the game's CommandSourceStack: the console (permission level 4) or a player running a command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class CommandSourceStack {
    private final MinecraftServer server;
    // The player is null for the console.
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return (player == null ? 4 : player.permissionLevel) >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        // The broadcast flag is ignored here; the game may also relay such feedback to operators.
        m_81352_(message.get());
    }

    public void m_81352_(Component message) {
        if (player == null) System.out.println(message.getString());
        else player.m_213846_(message);
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
