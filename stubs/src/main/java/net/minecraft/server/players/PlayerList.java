// Stands in for the game's PlayerList: the players online.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : players) {
            // Case matters here, but the game's lookup ignores it.
            if (player.m_7755_().getString().equals(name)) return player;
        }
        return null;
    }
}
