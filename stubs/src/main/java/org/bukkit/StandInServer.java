// Stand-in for a Minecraft server: loads the plug-in jars named as arguments, then runs the lines
// typed on standard input until "stop" (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer
{
    private static final Map<String, Player> players = new HashMap<String, Player>();

    private static Player player(String name)
    {
        return players.computeIfAbsent(name, n -> new Player(n)
        {
            @Override
            public void sendMessage(String message)
            {
                System.out.println("[" + n + "] " + message);
            }
        });
    }

    public static void main(String[] args) throws Exception
    {
        List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
        Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
        for (String jar : args)
        {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, StandInServer.class.getClassLoader());
            PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            for (Object name : description.getCommands().keySet())
            {
                commands.put(name.toString().toLowerCase(), plugin);
            }
            plugin.onEnable();
            plugins.add(plugin);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
        {
            String[] words = line.trim().split(" +");
            CommandSender sender = System.out::println;
            int at = 0;
            if (words.length > 1 && words[1].startsWith("/"))
            {
                sender = player(words[0]);
                at = 1;
            }
            JavaPlugin owner = words[at].startsWith("/") ? commands.get(words[at].substring(1).toLowerCase()) : null;
            if (owner != null)
            {
                // The boolean from onCommand is dropped; in Bukkit a false return makes the server
                // send the usage text from plugin.yml, so an unhandled command prints nothing
                // here.
                owner.onCommand(sender, new Command(), words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
            }
            else if (words[0].equals("op"))
            {
                player(words[1]).op = true;
            }
            else if (words[0].equals("perm"))
            {
                player(words[1]).permissions.add(words[2]);
            }
            else if (words[0].equals("hurt"))
            {
                Player player = player(words[1]);
                player.health = 10;
                player.foodLevel = 10;
                player.fireTicks = 100;
            }
            else if (words[0].equals("inv"))
            {
                Player player = player(words[1]);
                for (int slot = 0; slot < 40; slot++)
                {
                    ItemStack item = player.getInventory().getItem(slot);
                    if (item != null && item.getType() != Material.AIR)
                    {
                        System.out.println(slot + " " + item.getType() + " x" + item.getAmount());
                    }
                }
                System.out.println("health " + player.health + ", food " + player.foodLevel + ", fire ticks " + player.fireTicks);
            }
            else
            {
                System.out.println("Unknown command");
            }
        }
        for (JavaPlugin plugin : plugins)
        {
            plugin.onDisable();
        }
    }
}
