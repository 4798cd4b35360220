// Stand-in for the Bukkit API: slots 0-35 hold the hotbar and storage, 36-39 boots, leggings,
// chestplate and helmet.
package org.bukkit.inventory;

public class PlayerInventory
{
    private final ItemStack[] slots = new ItemStack[40];

    public ItemStack getItem(int slot)
    {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item)
    {
        slots[slot] = item;
    }

    public void setBoots(ItemStack item)
    {
        slots[36] = item;
    }

    public void setLeggings(ItemStack item)
    {
        slots[37] = item;
    }

    public void setChestplate(ItemStack item)
    {
        slots[38] = item;
    }

    public void setHelmet(ItemStack item)
    {
        slots[39] = item;
    }
}
