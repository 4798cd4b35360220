// Stand-in for the Bukkit API: the base of a plug-in. plugin.yml and config.yml come from the
// plug-in's own jar; the config file lives in plugins/<name>/ under the working folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
    private FileConfiguration config;

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        return false;
    }

    public PluginDescriptionFile getDescription()
    {
        return new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    }

    private File configFile()
    {
        return new File("plugins/" + getDescription().getName(), "config.yml");
    }

    public void saveDefaultConfig()
    {
        File file = configFile();
        if (!file.exists())
        {
            try (InputStream stream = getClass().getClassLoader().getResourceAsStream("config.yml"))
            {
                file.getParentFile().mkdirs();
                Files.copy(stream, file.toPath());
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig()
    {
        if (config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig()
    {
        // Unlike Bukkit, the jar's config.yml is not attached as defaults, so keys missing from
        // the file read as 0 or false.
        config = new FileConfiguration();
        if (configFile().exists())
        {
            config.load(configFile());
        }
    }
}
