/*
 * Runs the profession mod end to end by feeding text lines to one shared server, then checks the
 * printed replies and the state left behind: player tags, menu slots and the professions JSON
 * file. Every line goes through run, which captures standard output, so console replies and player
 * messages (prefixed with the player's name in brackets) are matched as text. The helpers player,
 * slot and saved read that state back afterwards.
 */
package com.RaltaTia.LavoriRoleplay.mod_lavori;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the mod in the stand-in server, started once for all tests: each test uses its own
 * professions and players, and the crafting checks items that no other test uses. The working
 * directory is target/.
 */
class ProfessionModTest {
    /**
     * Relative, so it resolves against the working directory; saved reads what the mod writes from
     * this same path.
     */
    private static final Path FILE = Path.of("config/professions.json");
    private static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Written before the server is built, because its constructor loads the mod; the first
        // test expects this profession listed with one item.
        Files.writeString(FILE, "{\"saved\": [\"minecraft:stone\"]}");
        server = new MinecraftServer();
    }

    private static String run(String... lines) {
        // Replies are printed rather than returned, so output is captured here; the finally block
        // restores the old stream even when a line throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            // Each line ends with a tick of every online player, so checks done on tick have run
            // by the time this returns. The replies of all lines are joined, which lets one
            // contains span several of them.
            for (String line : lines) server.run(line);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static ServerPlayer player(String name) {
        return server.m_6846_().getPlayerByName(name);
    }

    private static Slot slot(String name, int index) {
        // Reads the currently open menu: either the player's own, where 0 is the crafting result
        // and 1 to 4 the grid, or the 54-slot chest after a gui command.
        return player(name).f_36096_.f_38839_.get(index);
    }

    private static List<String> saved(String job) throws Exception {
        // The file is read afresh on each call, and each JSON array becomes a list of strings; a
        // missing profession gives null.
        Map<String, List<String>> file = new Gson().fromJson(Files.readString(FILE), Map.class);
        return file.get(job);
    }

    @Test
    void startLoadsSavedProfessionsAndRegistersTheCommand() {
        assertTrue(run("profession list").contains("SAVED§r\n  §7Items: §f1 blocks"));
    }

    @Test
    void createStoresLowercaseProfession() throws Exception {
        assertTrue(run("profession create Baker").contains("§aProfession §ebaker §asuccessfully created!"));
        // The name was typed as Baker but is stored in lower case, with no items.
        assertEquals(List.of(), saved("baker"));
    }

    @Test
    void deleteRemovesProfession() throws Exception {
        // Although given Tailor, delete still removes tailor.
        assertTrue(run("profession create tailor", "profession delete Tailor").contains("§cProfession §etailor §cremoved from the server."));
        assertEquals(null, saved("tailor"));
    }

    @Test
    void assignTagsPlayer() {
        assertTrue(run("join Anna 0", "profession create farmer", "profession assign Anna Farmer").contains("§aAnna is now a §efarmer"));
        assertTrue(player("Anna").m_19880_().contains("job_farmer"));
    }

    @Test
    void fireRemovesTag() {
        String out = run("join Finn 0", "profession create guard", "profession assign Finn guard", "profession fire Finn guard");
        assertTrue(out.contains("§6Finn §7is no longer a §eguard"));
        assertFalse(player("Finn").m_19880_().contains("job_guard"));
    }

    @Test
    void listShowsItemCountAndOnlineWorkers() {
        ProfessionManager.createProfession("fisher");
        ProfessionManager.setProfessionItems("fisher", List.of("minecraft:stone", "minecraft:iron_pickaxe"));
        String out = run("join Fiona 0", "join Felix 0", "profession assign Fiona fisher", "profession list");
        // Felix is online without a profession, and the expected text ends right after Fiona's
        // line, so only assigned players are listed.
        assertTrue(out.contains("FISHER§r\n  §7Items: §f2 blocks\n  §7Online Workers: §aFiona\n"));
    }

    @Test
    void guiShowsSavedItemsAndSavesEdits() throws Exception {
        ProfessionManager.createProfession("smith");
        ProfessionManager.setProfessionItems("smith", List.of("minecraft:stone"));
        assertTrue(run("join Sam 2", "as Sam profession gui smith").contains("[Sam] opens Configure Profession: SMITH: 0=minecraft:stone\n"));
        assertEquals(54, player("Sam").f_36096_.f_38839_.size());
        // The tick that ends this line is enough for the edit to reach the file; slot 0's stone
        // comes before slot 3's pickaxe.
        run("put Sam 3 minecraft:iron_pickaxe");
        assertEquals(List.of("minecraft:stone", "minecraft:iron_pickaxe"), saved("smith"));
    }

    @Test
    void helpListsCommands() {
        assertTrue(run("profession help").contains("§b/profession gui <name> §8- §7Open the item configuration GUI."));
    }

    @Test
    void professionNamesAreSuggested() {
        ProfessionManager.createProfession("weaver");
        // The trailing space starts an empty next word, so every typed word is walked and the
        // profession argument's suggestions are returned. Bob is only parsed as text and need not
        // be online.
        assertTrue(run("complete profession assign Bob ").contains("weaver"));
    }

    @Test
    void playerBelowLevelTwoCannotRunCommand() {
        // Level 1 fails the command's permission requirement, so no command node matches and no
        // profession is created.
        assertTrue(run("join Pat 1", "as Pat profession create thief").contains("[Pat] Unknown or incomplete command"));
        assertFalse(ProfessionManager.getAllJobs().contains("thief"));
    }

    @Test
    void craftingResultIsEmptiedWithoutProfession() {
        ProfessionManager.createProfession("armorer");
        ProfessionManager.setProfessionItems("armorer", List.of("minecraft:diamond_sword"));
        // The tick that ends the line must empty Cal's crafting result and warn him, naming the
        // profession in upper case.
        assertTrue(run("join Cal 0", "put Cal 0 minecraft:diamond_sword").contains("[Cal] §c[!] You need the §eARMORER §cprofession to craft this item!"));
        assertFalse(slot("Cal", 0).m_6657_());
    }

    @Test
    void craftingCheckKeepsHeldResultsAndPlaceableSlots() {
        ProfessionManager.createProfession("fletcher");
        ProfessionManager.setProfessionItems("fletcher", List.of("minecraft:bread"));
        run("join Ivy 0", "join Max 0");
        // The tag is added directly, in a different case from the job_ tag that assign writes; Ivy
        // keeping her bread shows the check still matches it.
        player("Ivy").m_20049_("JOB_Fletcher");
        // Like a furnace output, this slot takes no placed item, but what it holds is real.
        player("Max").f_36096_.f_38839_.add(new Slot(new SimpleContainer(1), 0) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        // Slot 2 is a grid slot and slot 5 is the one added above; Max has no profession, yet both
        // slots keep their bread.
        String out = run("put Ivy 0 minecraft:bread", "put Max 2 minecraft:bread", "put Max 5 minecraft:bread");
        assertTrue(slot("Ivy", 0).m_6657_());
        assertTrue(slot("Max", 2).m_6657_());
        assertTrue(slot("Max", 5).m_6657_());
        assertEquals("", out);
    }

    @Test
    void refusesDuplicateMissingAndOffline() throws Exception {
        String out = run("profession create cook", "profession create COOK", "profession delete ghost", "profession assign Nobody cook");
        assertTrue(out.contains("This profession already exists!!\nProfession not found.\nNo player was found\n"));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // ModEvents has been on the bus since the server started, so this fills the fresh
        // dispatcher, whose execute returns the command's result that run discards.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        run("join Una 0");
        assertEquals(0, dispatcher.execute("profession assign Una ghost", new CommandSourceStack(server, null)));
        assertTrue(player("Una").m_19880_().isEmpty());
    }

    @Test
    void guiNeedsPlayerAndExistingProfession() {
        // The profession saved exists, so the console fails only for lacking a player, while Ola
        // asks for a missing profession.
        String out = run("join Ola 2", "profession gui saved", "as Ola profession gui ghost");
        assertTrue(out.contains("A player is required to run this command here\n[Ola] The profession 'ghost' does not exist!"));
    }

    @Test
    void guiEditDropsUnregisteredIds() throws Exception {
        ProfessionManager.createProfession("mason");
        ProfessionManager.setProfessionItems("mason", List.of("minecraft:lost_block", "minecraft:stone"));
        run("join Moe 2", "as Moe profession gui mason", "put Moe 5 minecraft:iron_pickaxe");
        assertEquals(List.of("minecraft:stone", "minecraft:iron_pickaxe"), saved("mason"));
    }
}
