// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream)
    {
        values = new Yaml().load(stream);
    }

    public String getName()
    {
        // A missing key gives the text null; Bukkit rejects such a description.
        return String.valueOf(values.get("name"));
    }

    public String getFullName()
    {
        return getName() + " v" + values.get("version");
    }

    public String getMain()
    {
        return String.valueOf(values.get("main"));
    }

    public Map<?, ?> getCommands()
    {
        return (Map<?, ?>) values.get("commands");
    }
}
