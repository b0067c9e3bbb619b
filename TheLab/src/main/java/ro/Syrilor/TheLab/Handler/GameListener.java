/*
 * Routes Bukkit player events to the game manager: right-clicking with a bed leaves a game,
 * right-clicking a registered sign joins its game, and a blaze rod marks setup corners for a
 * player with an active GameSetup. Placing a sign whose first line is [tl] binds it to the game
 * whose id is on the second line and stores it under Signs in the game database. While a player is
 * in a game, quitting removes them, chat is reformatted or muted during part of the BEGIN phase,
 * and commands other than /tl and /thelab are blocked.
 */
package ro.Syrilor.TheLab.Handler;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class GameListener implements Listener {

    private Main main;

    public GameListener(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        Action a = e.getAction();
        Block b = e.getClickedBlock();
        Game game = main.getManager().getGame(p);
        // Checked first, so a bed click by a player in a game leaves it before sign or setup
        // handling is tried.
        if (game != null && (a == Action.RIGHT_CLICK_AIR || a == Action.RIGHT_CLICK_BLOCK) && e.getMaterial() == Material.BED) {
            e.setCancelled(true);
            main.getManager().removePlayer(p, game, false, false);
            p.sendMessage(Messages.PREFIX + " " + Messages.GAME_LEFT);
            return;
        }
        // RIGHT_CLICK_BLOCK always has a clicked block, so b is usable here; a sign matches when
        // its block location equals a stored sign location.
        if (a == Action.RIGHT_CLICK_BLOCK)
            for (Game g : main.getManager().getGames())
                if (g.getSigns().contains(b.getLocation())) {
                    e.setCancelled(true);
                    main.getManager().addPlayer(g, p);
                    return;
                }
        // Setup mode is keyed by player; a left click sets the first corner and a right click the
        // second, and the message shows block coordinates such as 10, 64, -3.
        GameSetup setup = main.getSetups().get(p);
        if (setup != null && e.getMaterial() == Material.BLAZE_ROD && (a == Action.LEFT_CLICK_BLOCK || a == Action.RIGHT_CLICK_BLOCK)) {
            e.setCancelled(true);
            String at = b.getX() + ", " + b.getY() + ", " + b.getZ();
            if (a == Action.LEFT_CLICK_BLOCK) {
                setup.setFirst(b.getLocation());
                p.sendMessage(Messages.PREFIX + " " + Messages.SETUP_FIRST_CORNER.toString().replace("%location%", at));
            } else {
                setup.setSecond(b.getLocation());
                p.sendMessage(Messages.PREFIX + " " + Messages.SETUP_SECOND_CORNER.toString().replace("%location%", at));
            }
        }
    }

    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        Player p = e.getPlayer();
        // Needs the tl.admin permission and a first line equal to [tl] ignoring case; any other
        // sign is left as typed.
        if (!p.hasPermission("tl.admin") || !"[tl]".equalsIgnoreCase(e.getLine(0)))
            return;
        Game game = null;
        // A non-numeric second line leaves game null and ends in the same GAME_NULL message as an
        // unknown id.
        try {
            game = main.getManager().getGame(Integer.parseInt(e.getLine(1)));
        } catch (NumberFormatException ex) {
        }
        if (game == null) {
            p.sendMessage(Messages.PREFIX + " " + Messages.GAME_NULL);
            return;
        }
        Location l = e.getBlock().getLocation();
        game.getSigns().add(l);
        List<String> signs = main.getGameDatabase().getStringList("Signs");
        // Appended to the existing Signs list as id,world,x,y,z, for example 2,world,10,64,-3,
        // then written to disk.
        signs.add(game.getID() + "," + l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
        main.getGameDatabase().set("Signs", signs);
        main.getGameDatabase().save();
        final Game g = game;
        // Deferred to a later tick so the update runs after the text from this event has been
        // applied to the sign.
        main.getServer().getScheduler().runTask(main, () -> main.getManager().updateSigns(g));
        p.sendMessage(Messages.PREFIX + " " + Messages.SIGN_CREATED.toString().replace("%id%", String.valueOf(game.getID())));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Game game = main.getManager().getGame(e.getPlayer());
        if (game != null)
            main.getManager().removePlayer(e.getPlayer(), game, false, false);
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Game game = main.getManager().getGame(e.getPlayer());
        if (game == null)
            return;
        // Chat is cancelled only when PrivateChat is on, the game is in BEGIN and its timer is
        // strictly between 3 and 38, that is 4 through 37; otherwise the placeholders are mapped
        // to the event's player-name and message format slots.
        if (main.getConfiguration().getBoolean("Game.PrivateChat") && game.getState() == GameState.BEGIN && game.getTimer() < 38 && game.getTimer() > 3)
            e.setCancelled(true);
        else
            e.setFormat(Messages.CHAT_FORMAT.toString().replace("%player%", "%1$s").replace("%message%", "%2$s"));
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (main.getManager().getGame(e.getPlayer()) == null)
            return;
        // Only the first word is compared, ignoring case, so /tl join 3 passes while /spawn is
        // cancelled with a message.
        String cmd = e.getMessage().split(" ")[0];
        if (!cmd.equalsIgnoreCase("/tl") && !cmd.equalsIgnoreCase("/thelab")) {
            e.getPlayer().sendMessage(Messages.PREFIX + " " + Messages.RESTRICTED_COMMAND);
            e.setCancelled(true);
        }
    }
}
