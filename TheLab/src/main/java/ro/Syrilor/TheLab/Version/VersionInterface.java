/*
 * Declares the server-version-specific operations the plugin needs, namely titles, mob AI goals,
 * villager movement and rotation and skull profiles, plus two static helpers the implementations
 * share.
 */
package ro.Syrilor.TheLab.Version;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.block.Skull;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public interface VersionInterface {

    void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle);

    void clearGoals(Entity entity);

    void navigateTo(Villager villager, double x, double y, double z);

    void rotateVillager(Villager villager, Location location);

    GameProfile getProfile(Skull skull);

    void setProfile(Skull skull, GameProfile profile);

    // Empties the goals ("b") and running goals ("c") of each PathfinderGoalSelector.
    static void clearSelectors(Object... selectors) {
        try {
            for (Object selector : selectors) {
                for (String name : new String[] { "b", "c" }) {
                    // getDeclaredField searches only the selector's own class, so the fields must
                    // be declared there; any reflection failure is rethrown as
                    // IllegalStateException.
                    Field field = selector.getClass().getDeclaredField(name);
                    field.setAccessible(true);
                    ((Collection<?>) field.get(selector)).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toJson(String text) {
        // Backslashes are escaped before quotes, otherwise the backslash added for each quote
        // would itself be doubled; text must be non-null.
        return "{\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
}
