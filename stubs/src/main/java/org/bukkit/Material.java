// Stand-in for the Bukkit API: the materials that the plug-in and its config name, by id.
package org.bukkit;

public enum Material
{
    AIR(0), RED_ROSE(38), BOW(261), ARROW(262), DIAMOND_SWORD(276), BREAD(297),
    IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309);

    private final int id;

    Material(int id)
    {
        this.id = id;
    }

    public static Material getMaterial(int id)
    {
        for (Material material : values())
        {
            if (material.id == id)
            {
                return material;
            }
        }
        return null;
    }
}
