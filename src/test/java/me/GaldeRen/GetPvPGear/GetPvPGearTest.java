/*
 * Drives the plug-in through its onEnable, onCommand and onDisable entry points, using players
 * that record every message they are sent instead of a live server. Before each test the
 * config.yml under plugins/GetPvPGear is deleted, so enabling writes a fresh copy of the bundled
 * one. Tests then edit that file in place and re-enable or reload to pick up the change. Each
 * command runs as a player holding a single permission node. Checks read either the last message
 * received or a string built from all 40 inventory slots plus health, food and fire ticks.
 */
package me.GaldeRen.GetPvPGear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class GetPvPGearTest
{
    /**
     * Relative to the working folder, matching the plugins/<name>/config.yml path that JavaPlugin
     * builds, and shared by every test.
     */
    private final File file = new File("plugins/GetPvPGear/config.yml");

    @Before
    public void deleteConfig()
    {
        // Starting without a file keeps one test's edits out of the next; delete just returns
        // false when nothing is there.
        file.delete();
    }

    /**
     * Every call makes and enables a new instance, which reads whatever config file is on disk at
     * that moment.
     */
    private GetPvPGear enable()
    {
        GetPvPGear plugin = new GetPvPGear();
        plugin.onEnable();
        return plugin;
    }

    private Player player(String node)
    {
        // With op left false, hasPermission answers true only for this one node.
        Player player = new Player("Steve");
        player.permissions.add(node);
        return player;
    }

    private String run(GetPvPGear plugin, Player player, String... args)
    {
        // The command must count as handled, and only the last reply is returned, so earlier lines
        // such as a help listing are skipped.
        assertTrue(plugin.onCommand(player, new Command(), "pvp", args));
        return player.messages.get(player.messages.size() - 1);
    }

    private void edit(String from, String to) throws IOException
    {
        // A plain text replace over the whole file: if from is absent nothing changes, and the
        // test fails later on its assertion rather than here.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace(from, to));
    }

    private String kit(Player player)
    {
        String kit = "";
        // Every one of the 40 slots must hold an item, because a null slot would throw on getType.
        for (int slot = 0; slot < 40; slot++)
        {
            ItemStack item = player.getInventory().getItem(slot);
            kit += item.getType() + " x" + item.getAmount() + " ";
        }
        // For a restored player this ends in "20.0 20 0", since health is a double.
        return kit + player.health + " " + player.foodLevel + " " + player.fireTicks;
    }

    @Test
    public void enableWritesConfigAndReadsCommandEnabled() throws IOException
    {
        GetPvPGear plugin = enable();
        // The written file must match the bundled config.yml exactly, read as text.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(file.toPath()));
        // The default config has the command off, so gear is refused until CommandEnabled is
        // edited to true and a new instance reads it.
        assertTrue(run(plugin, player("GetPvPGear.user"), "gear").endsWith("Is turned off!"));
        edit("CommandEnabled: false", "CommandEnabled: true");
        assertTrue(run(enable(), player("GetPvPGear.user"), "gear").endsWith("Given a set of PvP gear!"));
    }

    @Test
    public void helpNeedsUserNode()
    {
        GetPvPGear plugin = enable();
        Player user = player("GetPvPGear.user");
        run(plugin, user);
        run(plugin, user, "help");
        // The bare command and help together send 12 lines.
        assertEquals(12, user.messages.size());
        assertTrue(user.messages.get(7).contains("/PvP & /PvP help"));
        // A player holding only the node "none" lacks GetPvPGear.user, so help is refused.
        assertTrue(run(plugin, player("none"), "help").endsWith("You do not have permission!"));
    }

    @Test
    public void toggleNeedsAdminNode()
    {
        GetPvPGear plugin = enable();
        Player admin = player("GetPvPGear.admin");
        // Toggle flips the switch without touching the config file; it starts off because of the
        // default config.
        assertTrue(run(plugin, admin, "toggle").endsWith("turned on!"));
        assertTrue(run(plugin, admin, "gear").endsWith("Given a set of PvP gear!"));
        assertTrue(run(plugin, admin, "toggle").endsWith("turned off!"));
        assertTrue(run(plugin, admin, "gear").endsWith("Is turned off!"));
        assertTrue(run(plugin, player("GetPvPGear.user"), "toggle").endsWith("You do not have permission!"));
    }

    @Test
    public void reloadReadsChangedConfig() throws IOException
    {
        GetPvPGear plugin = enable();
        Player admin = player("GetPvPGear.admin");
        run(plugin, admin, "toggle");
        // The stub Material maps 276 to DIAMOND_SWORD and 297 to BREAD, so after the reload slot 0
        // holds bread in place of the sword.
        edit("Sword: 276", "Sword: 297");
        assertTrue(run(plugin, player("GetPvPGear.user"), "reload").endsWith("You do not have permission!"));
        assertTrue(run(plugin, admin, "reload").endsWith("Config Reloaded"));
        run(plugin, admin, "gear");
        assertTrue(kit(admin).startsWith("BREAD x1 "));
    }

    @Test
    public void gearGivesKitWithOrWithoutFiller() throws IOException
    {
        GetPvPGear plugin = enable();
        Player admin = player("GetPvPGear.admin");
        run(plugin, admin, "toggle");
        // The first pass runs with the default InvFillOn: true and expects a single RED_ROSE in
        // each of the 32 free slots; the edit and reload at the end of the loop turn filling off,
        // so the second pass expects AIR x1 there.
        for (String filler : new String[] {"RED_ROSE x1 ", "AIR x1 "})
        {
            Player player = player("GetPvPGear.user");
            // Damaging the player first shows that gear restores health to 20.0, food to 20 and
            // fire ticks to 0.
            player.setHealth(10);
            player.setFoodLevel(10);
            player.setFireTicks(100);
            assertTrue(run(plugin, player, "gear").endsWith("Given a set of PvP gear!"));
            // Slots 0-3 hold the sword, bow, 32 arrows and 16 bread, slots 4-35 the filler, and
            // slots 36-39 boots, leggings, chestplate and helmet.
            assertEquals("DIAMOND_SWORD x1 BOW x1 ARROW x32 BREAD x16 " + filler.repeat(32)
                + "IRON_BOOTS x1 IRON_LEGGINGS x1 IRON_CHESTPLATE x1 IRON_HELMET x1 20.0 20 0", kit(player));
            // This only takes effect after the reload below, so it changes the second pass and not
            // the first.
            edit("InvFillOn: true", "InvFillOn: false");
            run(plugin, admin, "reload");
        }
    }

    @Test
    public void otherWordsGetUsageLine()
    {
        GetPvPGear plugin = enable();
        // An unknown word and an extra word both get a usage line ending in the list of
        // subcommands.
        assertTrue(run(plugin, player("GetPvPGear.user"), "foo").endsWith("[toggle, reload, gear, help]"));
        assertTrue(run(plugin, player("GetPvPGear.user"), "gear", "now").endsWith("[toggle, reload, gear, help]"));
    }

    @Test
    public void consoleGetsNothing()
    {
        List<String> sent = new ArrayList<String>();
        // The method reference is a CommandSender that is not a Player; the plug-in must return
        // false and send it nothing, even with the mixed-case label.
        assertFalse(enable().onCommand(sent::add, new Command(), "PvP", new String[] {"help"}));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void disableClearsSwitch()
    {
        GetPvPGear plugin = enable();
        Player admin = player("GetPvPGear.admin");
        run(plugin, admin, "toggle");
        // Disabling and re-enabling the same instance must turn the switch off again, even though
        // the config file was never edited.
        plugin.onDisable();
        plugin.onEnable();
        assertTrue(run(plugin, admin, "gear").endsWith("Is turned off!"));
    }
}
