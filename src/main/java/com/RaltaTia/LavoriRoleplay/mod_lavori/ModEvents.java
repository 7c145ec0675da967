/*
 * At the end of each server-side player tick, looks through the slots of the player's f_36096_ for
 * ResultSlot entries where m_6657_ is true. For each, it maps the item's registry key to a
 * profession through ProfessionManager.getRequiredProfession. If the player's m_19880_ collection
 * holds no matching "job_<name>" string, it replaces the slot contents with ItemStack.f_41583_.
 * When any slot changes, it calls m_38946_ and m_150429_ on the menu and sends one chat warning.
 * The "job_<name>" strings it looks for are the ones ProfessionCommand's assign subcommand writes.
 */
package com.RaltaTia.LavoriRoleplay.mod_lavori;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "mod_lavori")
public class ModEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both phases, so checking END runs the scan once per tick; the
        // ServerPlayer pattern limits it to server-side players.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            if (player.f_36096_ == null) return;

            boolean changed = false;
            String missingJob = null;

            for (Slot slot : player.f_36096_.f_38839_) {
                // Only crafting result slots, whose item is a preview until it is taken
                if (slot.m_6657_() && slot instanceof ResultSlot) {
                    ItemStack stack = slot.m_7993_();
                    String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
                    String requiredJob = ProfessionManager.getRequiredProfession(id);

                    if (requiredJob != null) {
                        // Example: a required job of "Miner " becomes "job_miner"; keys added
                        // through createProfession are already lowercase, but keys loaded from the
                        // config file are not normalised.
                        String searchTag = "job_" + requiredJob.toLowerCase().trim();

                        // The match ignores case, so a stored "JOB_MINER" also satisfies a "miner"
                        // requirement.
                        boolean hasJob = player.m_19880_().stream().anyMatch(t -> t.equalsIgnoreCase(searchTag));

                        if (!hasJob) {
                            slot.m_5852_(ItemStack.f_41583_);
                            changed = true;
                            // If several result slots fail the check, only the last profession
                            // found is kept, so the message names that one.
                            missingJob = requiredJob;
                        }
                    }
                }
            }

            if (changed) {
                // These calls run only in ticks where a slot was cleared, so menus with nothing to
                // clear get no extra work.
                player.f_36096_.m_38946_();
                player.f_36096_.m_150429_();
                if (missingJob != null) {
                    // The § sequences are Minecraft chat formatting codes; the message goes out
                    // once per tick in which at least one slot was cleared.
                    player.m_213846_(Component.m_237113_("§c[!] You need the §e" + missingJob.toUpperCase() + " §cprofession to craft this item!"));
                }
            }
        }
    }
}
