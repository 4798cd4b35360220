// Stand-in for the Bukkit API: a command as the server hands it on; the plug-in reads nothing from it.
package org.bukkit.command;

public class Command
{
}
