/*
 * YAML configuration tied to one file in the plugin's data folder. It is loaded once in the
 * constructor and written back to the same file by save.
 */
package ro.Syrilor.TheLab.Configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Configuration extends YamlConfiguration {

    private File file;

    public Configuration(JavaPlugin plugin, String fileName, boolean empty) {
        file = new File(plugin.getDataFolder(), fileName);
        try {
            // When empty is false and the file is missing, the resource with the same name is
            // copied out of the plugin jar first.
            if (!empty && !file.exists())
                try (InputStream in = plugin.getResource(fileName)) {
                    Files.copy(in, file.toPath());
                }
            // With empty true and no file on disk, nothing is loaded. The configuration starts
            // blank and save creates the file later.
            if (file.exists())
                load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            // Writes to the same file the constructor loaded from. An I/O failure is printed and
            // otherwise ignored.
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
