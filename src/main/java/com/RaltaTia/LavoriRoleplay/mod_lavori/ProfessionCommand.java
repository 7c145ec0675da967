/*
 * Registers a /profession command tree. Its subcommands create, delete and list professions, give
 * or take a player's "job_<name>" string through m_20049_ and m_20137_, print a help text, and
 * open a 54-slot chest view for choosing a profession's items. All profession data goes through
 * ProfessionManager's static map, which writes each change to disk. The job strings written here
 * are the same ones ModEvents and getPlayersWithJob search for. Job arguments are lowercased
 * before use, fire and gui also trim them, and every job argument except the one for create takes
 * completions from getJobSuggestions.
 */
package com.RaltaTia.LavoriRoleplay.mod_lavori;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ProfessionCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root literal, so the m_6761_(2) check applies to
        // every subcommand beneath it.
        dispatcher.register(Commands.m_82127_("profession")
                .requires(s -> s.m_6761_(2))

                .then(Commands.m_82127_("create")
                        .then(Commands.m_82129_("job", StringArgumentType.string())
                                .executes(c -> {
                                    // StringArgumentType.string() accepts a quoted phrase, and
                                    // this name is lowercased but not trimmed, so "Miner " is
                                    // stored as a key distinct from "miner".
                                    String job = StringArgumentType.getString(c, "job").toLowerCase();
                                    if (ProfessionManager.createProfession(job)) {
                                        c.getSource().m_288197_(() -> Component.m_237113_("§aProfession §e" + job + " §asuccessfully created!"), true);
                                    } else {
                                        c.getSource().m_81352_(Component.m_237113_("This profession already exists!!"));
                                    }
                                    // Returns 1 on both branches, so a duplicate name shows an
                                    // error message yet still counts as a success to the
                                    // dispatcher.
                                    return 1;
                                })))

                .then(Commands.m_82127_("delete")
                        .then(Commands.m_82129_("job", StringArgumentType.string())
                                .suggests(ProfessionCommand::getJobSuggestions)
                                .executes(c -> {
                                    // Deleting removes only the key and its item list;
                                    // "job_<name>" strings already given to players are left in
                                    // place.
                                    String job = StringArgumentType.getString(c, "job").toLowerCase();
                                    if (ProfessionManager.deleteProfession(job)) {
                                        c.getSource().m_288197_(() -> Component.m_237113_("§cProfession §e" + job + " §cremoved from the server."), true);
                                    } else {
                                        c.getSource().m_81352_(Component.m_237113_("Profession not found."));
                                    }
                                    return 1;
                                })))

                .then(Commands.m_82127_("assign")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("job", StringArgumentType.string())
                                        .suggests(ProfessionCommand::getJobSuggestions)
                                        .executes(c -> {
                                            ServerPlayer target = EntityArgument.m_91474_(c, "target");
                                            String job = StringArgumentType.getString(c, "job").toLowerCase();
                                            // Assign refuses names that are not current keys and
                                            // returns 0, so a player can only get job strings that
                                            // a profession defines.
                                            if (!ProfessionManager.getAllJobs().contains(job)) {
                                                c.getSource().m_81352_(Component.m_237113_("The profession '" + job + "' does not exist!"));
                                                return 0;
                                            }
                                            // The string written here is what ModEvents and
                                            // ProfessionManager.getPlayersWithJob compare against,
                                            // so its "job_" prefix must stay in step with both.
                                            target.m_20049_("job_" + job);
                                            c.getSource().m_288197_(() -> Component.m_237113_("§a" + target.m_7755_().getString() + " is now a §e" + job), true);
                                            return 1;
                                        }))))

                .then(Commands.m_82127_("fire")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("job", StringArgumentType.string())
                                        .suggests(ProfessionCommand::getJobSuggestions)
                                        .executes(c -> {
                                            ServerPlayer target = EntityArgument.m_91474_(c, "target");
                                            // Fire does not check that the profession exists, so
                                            // any name can be passed to m_20137_; it also trims,
                                            // unlike assign.
                                            String job = StringArgumentType.getString(c, "job").toLowerCase().trim();
                                            target.m_20137_("job_" + job);
                                            c.getSource().m_288197_(() -> Component.m_237113_("§6" + target.m_7755_().getString() + " §7is no longer a §e" + job), true);
                                            return 1;
                                        }))))

                .then(Commands.m_82127_("list")
                        .executes(c -> {
                            c.getSource().m_288197_(() -> Component.m_237113_("§b§l=== PROFESSION LIST ==="), false);
                            for (String job : ProfessionManager.getAllJobs()) {
                                List<String> items = ProfessionManager.getItemsForProfession(job);
                                // Only players returned by m_11314_ are checked, which is why the
                                // line is labelled Online Workers.
                                List<String> workers = ProfessionManager.getPlayersWithJob(job, c.getSource().m_81377_());
                                // The count is the number of item ids stored for the job, for
                                // example 3 for a list of three ids, whatever kind of item they
                                // name.
                                c.getSource().m_288197_(() -> Component.m_237113_("§6• §n" + job.toUpperCase() + "§r\n" +
                                        "  §7Items: §f" + (items.isEmpty() ? "None (use /profession gui)" : items.size() + " blocks") + "\n" +
                                        "  §7Online Workers: §a" + (workers.isEmpty() ? "None" : String.join(", ", workers))), false);
                            }
                            return 1;
                        }))

                .then(Commands.m_82127_("gui")
                        .then(Commands.m_82129_("job", StringArgumentType.string())
                                .suggests(ProfessionCommand::getJobSuggestions)
                                .executes(c -> {
                                    // The GUI is opened for the command's own source, obtained
                                    // through m_81375_.
                                    ServerPlayer player = c.getSource().m_81375_();
                                    String job = StringArgumentType.getString(c, "job").toLowerCase().trim();

                                    if (!ProfessionManager.getAllJobs().contains(job)) {
                                        c.getSource().m_81352_(Component.m_237113_("The profession '" + job + "' does not exist!"));
                                        return 0;
                                    }

                                    // The list is read before the container is built, so the slots
                                    // can be filled from it further down.
                                    List<String> savedItems = ProfessionManager.getItemsForProfession(job);

                                    // Saves the profession's item list whenever the GUI contents change
                                    SimpleContainer gui = new SimpleContainer(54) {
                                        @Override
                                        public void m_6596_() {
                                            super.m_6596_();
                                            List<String> newItems = new ArrayList<>();
                                            for (int i = 0; i < this.m_6643_(); i++) {
                                                ItemStack stack = this.m_8020_(i);
                                                if (!stack.m_41619_()) {
                                                    String itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
                                                    // Duplicates are dropped: if slots 0 and 5 both hold
                                                    // the same item, the list gets one entry at the
                                                    // position of slot 0.
                                                    if (!newItems.contains(itemId)) newItems.add(itemId);
                                                }
                                            }
                                            // An emptied container stores an empty list, so the
                                            // profession stays but no longer restricts any item.
                                            ProfessionManager.setProfessionItems(job, newItems);
                                        }
                                    };

                                    // Saved ids are placed in order from slot 0, capped at the 54
                                    // slots; ids whose registry lookup gives null leave their slot
                                    // empty.
                                    for (int i = 0; i < Math.min(savedItems.size(), 54); i++) {
                                        String savedId = savedItems.get(i);
                                        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(savedId));
                                        if (item != null) {
                                            gui.m_6836_(i, new ItemStack(item));
                                        }
                                    }

                                    // A new menu is built on every open, and the anonymous
                                    // container captures this job, so edits from this view are
                                    // written only to that profession.
                                    player.m_5893_(new SimpleMenuProvider(
                                            (id, inv, p) -> ChestMenu.m_39246_(id, inv, gui),
                                            Component.m_237113_("Configure Profession: " + job.toUpperCase())
                                    ));
                                    return 1;
                                })))

                .then(Commands.m_82127_("help")
                        .executes(c -> {
                            // The help text is sent only to the command source, with false so it
                            // is not echoed to other operators.
                            c.getSource().m_288197_(() -> Component.m_237113_(
                                    "\n§b§l§nWORKFORCE - COMMAND GUIDE§r\n \n" +
                                            "§e§l[ PROFESSION MANAGEMENT ]\n" +
                                            "§b/profession create <name> §8- §7Create a new profession.\n" +
                                            "§b/profession delete <name> §8- §7Delete a profession and its data.\n" +
                                            "§b/profession list §8- §7Show all professions and online workers.\n" +
                                            "§b/profession gui <name> §8- §7Open the item configuration GUI.\n \n" +
                                            "§a§l[ PLAYER MANAGEMENT ]\n" +
                                            "§b/profession assign <player> <nome> §8- §7Assign a profession to a player.\n" +
                                            "§b/profession fire <player> <nome> §8- §7Remove a profession from a player.\n"
                            ), false);
                            return 1;
                        })));
    }

    /**
     * Offers every current profession key whatever has been typed so far; reading getAllJobs on
     * each call means professions created after registration still appear.
     */
    private static CompletableFuture<Suggestions> getJobSuggestions(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        ProfessionManager.getAllJobs().forEach(builder::suggest);
        return builder.buildFuture();
    }
}
