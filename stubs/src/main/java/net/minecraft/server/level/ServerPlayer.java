// Stands in for the game's ServerPlayer: a player on the server, with their permission level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final int permissionLevel;

    public ServerPlayer(String name, int permissionLevel) {
        super(name);
        this.permissionLevel = permissionLevel;
    }
}
