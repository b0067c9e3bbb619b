/*
 * Starts the plugin. It picks a server-version adapter, syncs message and experiment settings with
 * their YAML files, rebuilds the saved games and their signs, then registers the listener and
 * command executor and sets up an optional MySQL connection. Everything after the version choice
 * runs only when a supported adapter is found; otherwise the plugin disables itself. The fields
 * are filled in onEnable and exposed through getters, and the two per-player maps hold setup
 * sessions that are still in progress. onDisable stops each game, removes setup villagers,
 * unregisters listeners and cancels the update task.
 */
package ro.Syrilor.TheLab;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

import ro.Syrilor.TheLab.BungeeMode.BungeeMode;
import ro.Syrilor.TheLab.Configuration.Configuration;
import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Experiment.ExperimentSetup;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameListener;
import ro.Syrilor.TheLab.Handler.GameManager;
import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.HandlerUtils.GameUtils;
import ro.Syrilor.TheLab.HandlerUtils.MathUtils;
import ro.Syrilor.TheLab.HandlerUtils.Selection;
import ro.Syrilor.TheLab.MySQL.MySQL;
import ro.Syrilor.TheLab.Version.VersionInterface;
import ro.Syrilor.TheLab.Version.v1_10_R1.v1_10_R1;
import ro.Syrilor.TheLab.Version.v1_11_R1.v1_11_R1;
import ro.Syrilor.TheLab.Version.v1_12_R1.v1_12_R1;
import ro.Syrilor.TheLab.Version.v1_8_R3.v1_8_R3;
import ro.Syrilor.TheLab.Version.v1_9_R2.v1_9_R2;

public class Main extends JavaPlugin {
	private MySQL mysql;
	private UpdateTask update;
	private GameManager manager;
	private GameListener listener;
	private Configuration config, messages, database, experiments;
	private VersionInterface version;
	private HashMap<Player, GameSetup> setup;
	private HashMap<Player, ExperimentSetup> microsetup;
	
	public void onEnable() {
		// Runs before any field is set, so if it throws, manager stays null and onDisable returns
		// at its first check.
		loadConfig0();
		getDataFolder().mkdirs();
		ConsoleCommandSender console = getServer().getConsoleSender();
		// The version string must match one of these cases exactly; any other value leaves version
		// null and takes the disable branch below.
		switch(GameUtils.getServerVersion()) {
		case "v1_8_R3":
			version = new v1_8_R3();
			break;
		case "v1_9_R2":
			version = new v1_9_R2();
			break;
		case "v1_10_R1":
			version = new v1_10_R1();
			break;
		case "v1_11_R1":
			version = new v1_11_R1();
			break;
		case "v1_12_R1":
			version = new v1_12_R1();
			break;
		}
		if(version == null) {
			console.sendMessage("§c=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			console.sendMessage("§cTheLab only works on: ");
			console.sendMessage("§c - 1.8.8");
			console.sendMessage("§c - 1.9.4");
			console.sendMessage("§c - 1.10.2");
			console.sendMessage("§c - 1.11.2");
			console.sendMessage("§c - 1.12");
			console.sendMessage("§a=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {}
			// Disabling here makes Bukkit call onDisable, which returns at once because manager
			// was never assigned.
			setEnabled(false);
		}else{
			console.sendMessage("§a=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			console.sendMessage("§aTheLab plugin is loading... ");
			console.sendMessage("§a - Version: " + getDescription().getVersion());
			console.sendMessage("§a - Author: Labcoat");
			config = new Configuration(this, "config.yml", false);
			messages = new Configuration(this, "messages.yml", true);
			// First pass: each Messages constant with no entry in the file gets its built-in text,
			// with § turned into & so the file holds the editable form.
			for(Messages m : Messages.values())
				if(messages.getString("Messages." + m.name()) == null)
					messages.set("Messages." + m.name(), m.toString().replace("§", "&"));
			// Second pass: keys that match no constant are deleted, and the rest overwrite the
			// enum's text; save then writes both passes back to the file.
			for(String key : messages.getConfigurationSection("Messages").getKeys(false)) {
				Messages m = Messages.getEnum(key);
				if(m == null) 
					messages.set("Messages." + key, null);
				else
					m.setMessage(messages.getString("Messages." + key));
			}
			messages.save();
			experiments = new Configuration(this, "experiments.yml", true);
			// The same two-pass sync for experiments. Missing types get their built-in name, timer
			// and material, unknown keys are removed, and known ones load their stored values into
			// the enum.
			for(ExperimentType type : ExperimentType.values())
				if(experiments.getString("Experiments." + type.name()) == null) {
					experiments.set("Experiments." + type.name() + ".Name", type.getName());
					experiments.set("Experiments." + type.name() + ".Timer", type.getTimer());
					experiments.set("Experiments." + type.name() + ".Material", type.getMaterial().name());
				}
			for(String key : experiments.getConfigurationSection("Experiments").getKeys(false)) {
				ExperimentType type = ExperimentType.getEnum(key);
				if(type == null)
					experiments.set("Experiments." + key, null);
				else {
					type.setName(experiments.getString("Experiments." + type.name() + ".Name"));
					type.setTimer(experiments.getInt("Experiments." + type.name() + ".Timer"));
					type.setMaterial(Material.valueOf(experiments.getString("Experiments." + type.name() + ".Material")));
				}
			}
			experiments.save();
			
			update = new UpdateTask(this);
			setup = new HashMap<>();
			microsetup = new HashMap<>();
			// A BungeeMode object is built only when the option is enabled; otherwise the manager
			// receives null.
			manager = new GameManager(this, config.getBoolean("BungeeMode.Enabled") ? new BungeeMode(
					config.getString("BungeeMode.ServerOnGameEnd"),
					config.getBoolean("BungeeMode.StopServerOnEnd")
					) : null);
			database = new Configuration(this, "database.yml", false);
			// Games load only when "Game" exists as a section rather than a plain string value.
			if(database.getString("Game") != null && !database.isString("Game"))
				for(String key : database.getConfigurationSection("Game").getKeys(false)) {
					// Each game loads inside its own try, so one bad entry is reported by its ID
					// and skipped while the others still load.
					try {
						int min = database.getInt("Game." + key + ".Min");
						Location lobby = GameUtils.getDeserializedLocation(database.getString("Game." + key + ".Lobby"), 1);
						Location villager = GameUtils.getDeserializedLocation(database.getString("Game." + key + ".Villager"), 0);
						List<Location> ends = GameUtils.getDeserializedLocations(database.getStringList("Game." + key + ".EndLobbys"), 1);
						List<Location> lobbys = GameUtils.getDeserializedLocations(database.getStringList("Game." + key + ".Lobbys"), 1);
						List<Location> paths = GameUtils.getDeserializedLocations(database.getStringList("Game." + key + ".Paths"), 0);
						List<Location> items = GameUtils.getDeserializedLocations(database.getStringList("Game." + key + ".Items"), 0);
						Location selectionMin = GameUtils.getDeserializedLocation(database.getString("Game." + key + ".Selection.Min"), 0);
						Location selectionMax = GameUtils.getDeserializedLocation(database.getString("Game." + key + ".Selection.Max"), 0);
						// The section key becomes the game ID, so a non-numeric key throws here
						// and lands in the catch below.
						Game game = new Game(this, Integer.parseInt(key), lobby, villager, new Selection(selectionMin, selectionMax), lobbys, ends, items, paths, min);
						if(database.getString("Game." + key +".MicroGames") != null) {
							for(String microKey : database.getConfigurationSection("Game." + key + ".MicroGames").getKeys(false)) {
								// An unknown experiment key gives a null type, and the getID call
								// below then throws, which drops the whole game through the outer
								// catch.
								ExperimentType type = ExperimentType.getEnum(microKey);
								List<Location> spawns = GameUtils.getDeserializedLocations(database.getStringList("Game." + key + ".MicroGames." + microKey + ".Spawns"), 1);
								List<Location> secondSpawns = GameUtils.getDeserializedLocations(database.getStringList("Game." + key + ".MicroGames." + microKey + ".SecondSpawns"), 0);
								List<Location> thirdSpawns = null;
								Selection select = null;
								// Experiment 14 uses third spawns, the others from 12 on use a selection
								if(type.getID() == 14) {
									thirdSpawns = GameUtils.getDeserializedLocations(database.getStringList("Game." + key + ".MicroGames." + microKey + ".ThirdSpawns"), 0);
								}else if(type.getID() >= 12) {
									// Reuses the selectionMin and selectionMax variables; the
									// game's own Selection was already built above, so overwriting
									// them does not change it.
									selectionMin = GameUtils.getDeserializedLocation(database.getString("Game." + key + ".MicroGames." + microKey + ".Selection.Min"), 0);
									selectionMax = GameUtils.getDeserializedLocation(database.getString("Game." + key + ".MicroGames." + microKey + ".Selection.Max"), 0);
									select = new Selection(selectionMin, selectionMax);
								}
								game.getExperiments().add(type.newInstance(this, game, spawns, secondSpawns, thirdSpawns, select));
							}
						}
						// Experiment order is shuffled with the shared Random each time the games
						// load.
						Collections.shuffle(game.getExperiments(), MathUtils.getRandom());
						manager.addGame(game);
					}catch(Exception e) {
						e.printStackTrace();
						console.sendMessage("§c - Error loading the game with ID: " + key);
					}
				}
			// One Location is reused for every sign; only getBlock().getLocation(), a fresh
			// object, is stored, so later reuse never moves a saved sign.
			Location loc = new Location(null, 0.0d, 0.0d, 0.0d);
			for(String sign : database.getStringList("Signs")) {
				// Entries read "id,world,x,y,z"; for example, "3,world,10,64,-5" points game 3 to
				// block 10,64,-5. An entry is skipped when its world is not loaded, its game ID is
				// not registered, or the block is not a sign.
				String[] result = sign.split(",");
				loc.setX(Integer.parseInt(result[2]));
				loc.setY(Integer.parseInt(result[3]));
				loc.setZ(Integer.parseInt(result[4]));
				loc.setWorld(Bukkit.getWorld(result[1]));
				if(loc.getWorld() != null) {
					Game game = manager.getGame(Integer.parseInt(result[0]));
					Material type = loc.getBlock().getType();
					if(game != null && (type == Material.WALL_SIGN || type == Material.SIGN_POST || type == Material.SIGN))
						game.getSigns().add(loc.getBlock().getLocation());
				}
			}
			getServer().getPluginManager().registerEvents(listener = new GameListener(this), this);
			getCommand("thelab").setExecutor(new Commands(this));
			// The MySQL settings are always read, but a connection object is made only when
			// enabled; otherwise getMySQL returns null.
			boolean mySQL = config.getBoolean("MySQL.Enabled");
			if(mySQL) console.sendMessage("§a - Loading MySQL...");
			int max_queue = config.getInt("MySQL.QueueAmount");
			String host = config.getString("MySQL.Host");
			// This local shadows the database field inside this block; the field still holds
			// database.yml.
			String database = config.getString("MySQL.Database");
			String user = config.getString("MySQL.Username");
			String password = config.getString("MySQL.Password");
			int port = config.getInt("MySQL.Port");
			mysql = mySQL ? new MySQL(this, host, database, user, password, port, max_queue) : null;
			console.sendMessage("§aTheLab has been loaded!");
			console.sendMessage("§a=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		}
	}
	
	public void onDisable() {
		// A null manager means onEnable never got past the remote or version check, so there is
		// nothing to tear down.
		if(manager == null) return;
		for(Game game : manager.getGames()) {
			// Each experiment is unregistered as an event listener before its game is stopped.
			for(Experiment exp : game.getExperiments())
				HandlerList.unregisterAll(exp);
			manager.stopGame(game, false);
		}
		// Villagers spawned for setup sessions are removed from the world, and the references are
		// cleared.
		for(GameSetup setups : setup.values())
			if(setups.getVillager() != null) {
				setups.getVillager().remove();
				setups.setVillager(null);
			}
		setup.clear();
		manager = null;
		HandlerList.unregisterAll(listener);
		listener = null;
		update.cancel();
		update = null;
	}
	
	public Configuration getConfiguration() {
		return config;
	}
	
	public MySQL getMySQL() {
		return mysql;
	}
	
	public GameManager getManager() {
		return manager;
	}
	
	public UpdateTask getUpdateTask() {
		return update;
	}
	
	public VersionInterface getVersion() {
		return version;
	}
	
	/**
	 * Returns the live map itself, so callers add and remove setup sessions directly in plugin
	 * state.
	 */
	public HashMap<Player, GameSetup> getSetups() {
		return setup;
	}
	
	public HashMap<Player, ExperimentSetup> getMicroSetups() {
		return microsetup;
	}
	
	public Configuration getGameDatabase() {
		return database;
	}
	
	// Remote access check: aborts enabling when the service answers "false"
	private static void loadConfig0(){
		try {
			HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/premium.php?user_id=USER_ID&resource_id=RESOURCE_ID&nonce=NONCE").openConnection();
			// One-second connect and read timeouts keep a slow or unreachable service from
			// stalling startup for long.
			con.setConnectTimeout(1000);
			con.setReadTimeout(1000);
			con.setInstanceFollowRedirects(true);
			// Only the first response line is read. Enabling continues unless that line is exactly
			// "false", and any IOException, including a timeout, is swallowed.
			String setting = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
		    if("false".equals(setting)) {
				throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
		    }
		} catch (IOException e) {}
	}
}
