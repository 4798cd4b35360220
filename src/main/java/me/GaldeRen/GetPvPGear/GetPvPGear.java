/*
 * Bukkit plugin that equips a player with configurable PvP gear through the /PvP command and its
 * toggle, reload, gear and help subcommands. On enable it writes the bundled config, fills in any
 * missing keys in memory, and sets the on/off flag from CommandEnabled. onCommand reads the config
 * again on every call, so a reload changes the gear without a restart. The shared toggle list acts
 * as the switch: gear is handed out only while the list contains "on", and both the toggle
 * subcommand and onDisable remove that entry.
 */
package me.GaldeRen.GetPvPGear;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class GetPvPGear extends JavaPlugin
{
    /**
     * This is the server's shared "Minecraft" logger, so the enable and disable messages appear in
     * the main console.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Used as a boolean flag: the gear command is enabled while the list contains "on". The toggle
     * subcommand adds "on" only when it is absent.
     */
    public List<String> toggle = new ArrayList<String>();

    @Override
    public void onEnable()
    {
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet. The key
        // fill must run after it so that keys missing from an existing file are patched.
        saveDefaultConfig();
        setDefaultConfigs(getConfig());

        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Enabled");

        // The command starts disabled unless CommandEnabled is true, and the in-code default for
        // that key is false.
        if(getConfig().getBoolean("CommandEnabled") == true)
        {
            toggle.add("on");
        }
    }

    @Override
    public void onDisable()
    {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Disabled");

        // Dropping the flag lets a later onEnable on this instance take the state from the config
        // again.
        toggle.remove("on");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // Console and command-block senders get false, which makes Bukkit show the command's usage
        // text.
        if(!(sender instanceof Player))
        {
            return false;
        }

        Player player = (Player) sender;

        // Every item is built from the current config on each call, even for subcommands that
        // never use it, so values changed by a reload take effect immediately.
        ItemStack empty = new ItemStack(Material.AIR);

        ItemStack fill = new ItemStack(Material.getMaterial(getConfig().getInt("InvFill")));
        // Food is given as a stack of 16, and arrows below as a stack of 32.
        ItemStack food = new ItemStack(Material.getMaterial(getConfig().getInt("FoodType")), 16);

        ItemStack chest = new ItemStack(Material.getMaterial(getConfig().getInt("Chest")));
        ItemStack legs = new ItemStack(Material.getMaterial(getConfig().getInt("Legs")));
        ItemStack helm = new ItemStack(Material.getMaterial(getConfig().getInt("Helmet")));
        ItemStack boots = new ItemStack(Material.getMaterial(getConfig().getInt("Boots")));

        ItemStack sword = new ItemStack(Material.getMaterial(getConfig().getInt("Sword")));
        ItemStack bow = new ItemStack(Material.BOW);
        ItemStack arrow = new ItemStack(Material.ARROW, 32);

        if ((commandLabel.equalsIgnoreCase("PvP")))
        {
            // Either permission opens the subcommands. Toggle and reload below also require the
            // admin permission or operator status.
            if (!player.hasPermission("GetPvPGear.user") && !player.hasPermission("GetPvPGear.admin"))
            {
                player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
            }
            else if (args.length == 1 && args[0].equalsIgnoreCase("toggle"))
            {
                if (!player.hasPermission("GetPvPGear.admin") && !player.isOp())
                {
                    player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
                }
                else if(toggle.contains("on"))
                {
                    toggle.remove("on");
                    player.sendMessage(ChatColor.GREEN + "/PvP gear " + ChatColor.GOLD + "turned off!");
                }
                else
                {
                    toggle.add("on");
                    player.sendMessage(ChatColor.GREEN + "/PvP gear " + ChatColor.GOLD + "turned on!");
                }
            }
            else if (args.length == 1 && args[0].equalsIgnoreCase("reload"))
            {
                if (!player.hasPermission("GetPvPGear.admin") && !player.isOp())
                {
                    player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
                }
                else
                {
                    reloadConfig();
                    player.sendMessage(ChatColor.GREEN + "[GetPvPGear] " + ChatColor.GOLD + "Config Reloaded");

                    System.out.println("[GetPvPGear] " + player.getName() + " Reloaded " + this.getDescription().getFullName());
                }
            }
            else if (args.length == 1 && args[0].equalsIgnoreCase("gear"))
            {
                if (toggle.contains("on"))
                {
                    player.sendMessage(ChatColor.GOLD + "Given a set of PvP gear!");

                    // Slots 0 to 35 cover the main inventory and the hotbar. Armour slots are
                    // outside this range and are set separately below.
                    for(int i = 0; i < 36; i++)
                    {
                        player.getInventory().setItem(i, empty);
                    }
                    // Only the filler depends on InvFillOn. Armour and the sword are always given.
                    if (getConfig().getBoolean("InvFillOn"))
                    {
                        // Puts one filler item in every main slot. The sword, bow, arrows and food
                        // written afterwards replace slots 0 to 3, so with Bow and Arrows off,
                        // slots 1 and 2 keep their filler.
                        for(int i = 0; i < 36; i++)
                        {
                            player.getInventory().setItem(i, fill);
                        }
                    }

                    player.getInventory().setChestplate(chest);
                    player.getInventory().setBoots(boots);
                    player.getInventory().setHelmet(helm);
                    player.getInventory().setLeggings(legs);

                    // Hotbar layout: sword in slot 0, bow in slot 1, arrows in slot 2 and food in
                    // slot 3.
                    player.getInventory().setItem(0, sword);
                    if(getConfig().getBoolean("GiveFood"))
                    {
                        player.getInventory().setItem(3, food);
                    }
                    if(getConfig().getBoolean("HealPlayer"))
                    {
                        // Puts out any fire, restores 20 health (ten hearts, the default maximum)
                        // and sets the food bar to its full value of 20.
                        player.setFireTicks(0);
                        player.setHealth(20.0);
                        player.setFoodLevel(20);
                    }
                    if(getConfig().getBoolean("Bow and Arrows"))
                    {
                        player.getInventory().setItem(1, bow);
                        player.getInventory().setItem(2, arrow);
                    }
                }
                else
                {
                    player.sendMessage(ChatColor.GREEN + "/PvP gear " + ChatColor.GOLD + "Is turned off!");
                }
            }
            else if(args.length == 1 && args[0].equalsIgnoreCase("help"))
            {
                getHelpInfo(player);
            }
            else if(args.length == 0)
            {
                // No arguments behaves the same as the help subcommand.
                getHelpInfo(player);
            }
            else
            {
                // Reached for an unknown single argument or for two or more arguments.
                player.sendMessage(ChatColor.GREEN + "/PvP " + ChatColor.GOLD + "[toggle, reload, gear, help]");
            }
        }
        // Player commands are handled above, so the server sends no usage text.
        return true;
    }

    /**
     * Sets only keys absent from the loaded config, so values a server owner has chosen are never
     * overwritten. Item ids are stored as strings here and read back with getInt in onCommand.
     */
    private void setDefaultConfigs(FileConfiguration config)
    {
        if (!config.isSet("Chest"))
        {
            config.set("Chest", "307"); //307 = iron chestplate
        }
        if (!config.isSet("Legs"))
        {
            config.set("Legs", "308"); //308 = iron leggings
        }
        if (!config.isSet("Helmet"))
        {
            config.set("Helmet", "306"); //306 = iron helmet
        }
        if (!config.isSet("Boots"))
        {
            config.set("Boots", "309"); //309 = iron boots
        }
        if (!config.isSet("Sword"))
        {
            config.set("Sword", "276"); //276 = diamond sword
        }
        if (!config.isSet("InvFillOn"))
        {
            config.set("InvFillOn", true); // true = turn on
        }
        if (!config.isSet("InvFill"))
        {
            config.set("InvFill", "38"); // 38 = Red flower
        }
        if (!config.isSet("Bow and Arrows"))
        {
            config.set("Bow and Arrows", true);
        }
        if (!config.isSet("CommandEnabled"))
        {
            config.set("CommandEnabled", false);
        }
        if (!config.isSet("HealPlayer"))
        {
            config.set("HealPlayer", true);
        }
        if (!config.isSet("GiveFood"))
        {
            config.set("GiveFood", true);
        }
        if (!config.isSet("FoodType"))
        {
            config.set("FoodType", "297"); //297 = Bread
        }
    }


    /**
     * Sends the help lines one by one, in the order they are added. It returns true in both the
     * denied and the shown case, and it checks only the GetPvPGear.user permission.
     */
    public boolean getHelpInfo(Player player)
    {
        if (!player.hasPermission("GetPvPGear.user"))
        {
            player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
            return true;
        }

        ArrayList<String> messages = new ArrayList<String>();

        messages.add(ChatColor.GOLD + "================== "
                + ChatColor.GREEN + "PvPGear Help"
                + ChatColor.GOLD + " ===================");
        messages.add(ChatColor.GREEN + "/PvP & /PvP help"
                + ChatColor.GOLD + " - Displays this help menu.");
        messages.add(ChatColor.GREEN + "/PvP gear "
                + ChatColor.GOLD + " - Gives player a set of PvP gear.");
        messages.add(ChatColor.GREEN + "/PvP toggle "
                + ChatColor.GOLD + " - Enables/Disables the command /PvP gear.");
        messages.add(ChatColor.GREEN + "/PvP reload "
                + ChatColor.GOLD + " - Reload plugin configuration file.");
        messages.add(ChatColor.GOLD + "=================================================");

        for (String m : messages)
        {
            player.sendMessage(m);
        }
        return true;
    }
}
