/*
 * Drives every game from one repeating task that the constructor starts, running each server tick
 * after a one-tick delay.
 */
package ro.Syrilor.TheLab;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.scheduler.BukkitRunnable;

import ro.Syrilor.TheLab.Cache.PlayerTeleport;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;

public class UpdateTask extends BukkitRunnable {
	private Main main;
	private long tick;
	
	public UpdateTask(Main main) {
		this.main = main;
		runTaskTimer(main, 1, 1);
	}
	
	// Copies are walked because a step may stop a game and change the lists.
	public void run() {
		tick++;
		List<Game> games = new ArrayList<>(main.getManager().getGames());
		for(Game game : games) {
			// Every tick, games in IN_GAME advance their experiment, each pending teleport runs
			// until run returns true and is then dropped, and games in BEGIN draw a frame.
			if(game.getState() == GameState.IN_GAME)
				game.getExperiment().run(tick);
			for(PlayerTeleport teleport : new ArrayList<>(game.getTeleport()))
				if(teleport.run())
					game.getTeleport().remove(teleport);
			if(game.getState() == GameState.BEGIN)
				game.runFrame();
		}
		// Every 20th tick, once a second at the normal tick rate, started games get game.run and
		// each player's sidebar is refreshed through the manager.
		if(tick % 20 == 0)
			for(Game game : games) {
				if(game.isGameStarted())
					game.run(tick);
				for(ScoreboardStatus status : new ArrayList<>(game.getStatus().values()))
					main.getManager().updateStatus(game, status);
			}
	}
}
