// Stand-in for the Bukkit API: the chat colours that the plug-in sends.
package org.bukkit;

public enum ChatColor
{
    DARK_RED('4'), GREEN('a'), GOLD('6');

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00A7" + code;
    }
}
