// Stand-in for the Bukkit API: the top-level keys of a YAML file, read through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    /**
     * Paths are matched as whole top-level keys, so a dotted path does not reach into nested
     * sections as it does in Bukkit.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void load(File file)
    {
        try (Reader reader = new FileReader(file))
        {
            Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null)
            {
                values.putAll(loaded);
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isSet(String path)
    {
        return values.containsKey(path);
    }

    public void set(String path, Object value)
    {
        values.put(path, value);
    }

    public int getInt(String path)
    {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(values.get(path));
    }
}
