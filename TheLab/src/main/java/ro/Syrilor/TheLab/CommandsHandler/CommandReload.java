/*
 * Admin subcommand that reloads the plugin by disabling and then enabling the same plugin instance
 * through Bukkit's plugin manager.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandReload implements Command {

    private Main main;

    public CommandReload(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "reload";
    }

    @Override
    public String[] getArguments() {
        return new String[] {};
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        PluginManager manager = main.getServer().getPluginManager();
        // Disabling runs the plugin's shutdown and enabling runs its startup again, so state built
        // at startup is created again.
        manager.disablePlugin(main);
        manager.enablePlugin(main);
        player.sendMessage(Messages.PREFIX + " " + Messages.PLUGIN_RELOADED);
    }
}
