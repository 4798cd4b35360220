// Stand-in for the Bukkit API: a player with nodes, op state, an inventory, health, food and fire.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
    public final List<String> messages = new ArrayList<String>();
    public final Set<String> permissions = new HashSet<String>();
    public boolean op;
    public double health = 20;
    public int foodLevel = 20;
    public int fireTicks;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name)
    {
        this.name = name;
    }

    public void sendMessage(String message)
    {
        messages.add(message);
    }

    public String getName()
    {
        return name;
    }

    public boolean hasPermission(String node)
    {
        return op || permissions.contains(node);
    }

    public boolean isOp()
    {
        return op;
    }

    public PlayerInventory getInventory()
    {
        return inventory;
    }

    public void setHealth(double health)
    {
        // There is no range check here, unlike Bukkit, which throws for health below zero or above
        // the player's maximum.
        this.health = health;
    }

    public void setFoodLevel(int foodLevel)
    {
        this.foodLevel = foodLevel;
    }

    public void setFireTicks(int fireTicks)
    {
        this.fireTicks = fireTicks;
    }
}
