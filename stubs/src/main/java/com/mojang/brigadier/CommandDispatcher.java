// Stands in for Brigadier's CommandDispatcher: parses a command line along the registered tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(words(input), context);
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(context);
    }

    // Offers the suggestions of the argument that the last, partly typed word stands for.
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        List<String> words = words(input);
        if (!input.isEmpty() && !input.endsWith(" ")) words.remove(words.size() - 1);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(words, context);
        if (node != null) {
            for (ArgumentBuilder<S, ?> child : node.children) {
                if (child.suggestions != null && child.requirement.test(source)) {
                    return child.suggestions.getSuggestions(context, new SuggestionsBuilder()).join();
                }
            }
        }
        return new Suggestions(List.of());
    }

    private ArgumentBuilder<S, ?> walk(List<String> words, CommandContext<S> context) {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.children) {
                // This takes the first child whose requirement holds, and any argument node
                // accepts any word, with no backtracking. Brigadier instead tries every fitting
                // child, parses arguments by their type and keeps the best result.
                if (child.requirement.test(context.getSource()) && (child.type != null || child.name.equals(word))) {
                    next = child;
                    break;
                }
            }
            if (next == null) return null;
            if (next.type != null) context.arguments.put(next.name, next.type.parse(word));
            node = next;
        }
        return node;
    }

    private static List<String> words(String input) {
        List<String> words = new ArrayList<>();
        Matcher matcher = WORD.matcher(input);
        while (matcher.find()) words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        return words;
    }
}
