/*
 * Moderator command that credits an online player with extra wins or points. It builds a
 * PlayerStatus holding only the added amount and hands it to the MySQL cache. It refuses when
 * MySQL is off, when the target is offline or when the method is unknown.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Cache.PlayerStatus;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.MySQL.MySQL;

public class CommandAddStats implements Command {

    private Main main;

    public CommandAddStats(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "addstats";
    }

    @Override
    public String[] getArguments() {
        return new String[] { "<player>", "<wins/points>", "<amount>" };
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.moderator") || player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        try {
            // Arguments start at index 1; index 0 is left alone here and holds the subcommand
            // word.
            String name = args[1];
            String method = args[2];
            MySQL mysql = main.getMySQL();
            // Parsing happens before the MySQL and target checks, so a bad amount always reports
            // "Must be a number!" first.
            int amount = Integer.valueOf(args[3]);
            Player target = main.getServer().getPlayer(name);
            if (mysql == null) {
                player.sendMessage(Messages.PREFIX + " §cMySQL is disabled..");
            } else if (target == null) {
                player.sendMessage(Messages.PREFIX + " §cPlayer has to be online.");
            } else if ("wins".equalsIgnoreCase(method)) {
                // PlayerStatus takes points before wins: "addstats Bob wins 5" builds (uuid, Bob,
                // 0, 5), while "points 5" builds (uuid, Bob, 5, 0).
                mysql.getCache().add(new PlayerStatus(target.getUniqueId(), target.getName(), 0, amount));
            } else if ("points".equalsIgnoreCase(method)) {
                mysql.getCache().add(new PlayerStatus(target.getUniqueId(), target.getName(), amount, 0));
            } else
                player.sendMessage(Messages.PREFIX + " §cNo such method detected.");
        } catch (NumberFormatException e) {
            player.sendMessage(Messages.PREFIX + " §cMust be a number!");
        }
    }
}
