/*
 * Builds a named item stack whose display name has & colour codes turned into section-sign codes;
 * lore, when given, becomes one line and is not translated.
 */
package ro.Syrilor.TheLab.HandlerUtils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    public static ItemStack create(Material material, int amount, String name, String lore) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name.replace('&', '§'));
        if (lore != null)
            meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }
}
