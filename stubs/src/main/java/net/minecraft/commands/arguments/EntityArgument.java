// Stands in for the game's EntityArgument: an argument that names one online player.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getSource().m_81377_().player(context.getArgument(name, String.class));
    }

    @Override
    public String parse(String word) {
        // Keeps a plain name only, whereas the game also parses selectors such as @p.
        return word;
    }
}
