// Stand-in, CraftBukkit 1.12: the in-memory server, its console lines and main().
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_12_R1.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.*;
import org.bukkit.craftbukkit.v1_12_R1.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_12_R1.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.*;
import org.bukkit.event.vehicle.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.bukkit.util.Vector;

public class CraftServer implements Server {
	private final CraftWorld world = new CraftWorld(this);
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final SimplePluginManager pluginManager = new SimplePluginManager(this);
	private final CraftScheduler scheduler = new CraftScheduler();
	private final StandardMessenger messenger = new StandardMessenger();
	private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();
	private final CraftConsoleCommandSender console = new CraftConsoleCommandSender();
	private volatile boolean stopped;
	private boolean ticking, stopping;
	public static CraftServer start(File plugin, File serverDir) throws Exception {
		CraftServer s = new CraftServer();
		Bukkit.setServer(s);
		s.pluginManager.enablePlugin(s.pluginManager.loadPlugin(plugin, new File(serverDir, "plugins")));
		return s;
	}
	public static void main(String[] args) throws Exception {
		CraftServer s = start(new File(args[0]), new File(args.length > 1 ? args[1] : "server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; !s.stopped && (line = in.readLine()) != null; ) {
			if (System.console() == null) System.out.println("> " + line);
			s.execute(line);
		}
		s.shutdown();
		System.exit(0);
	}
	public static void print(String who, String text) { System.out.println("[" + who + "] " + String.valueOf(text).replaceAll("§.", "")); }
	public List<String> getConsoleMessages() { return console.getMessages(); }
	public boolean isStopped() { return stopped; }
	public CraftWorld getWorld() { return world; }
	/**
	 * Fixed strings, where CraftBukkit reports the running build.
	 */
	public String getVersion() { return "git-Bukkit-stand-in (MC: 1.12)"; }
	public String getBukkitVersion() { return "1.12-R0.1-SNAPSHOT"; }
	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
	public CraftPlayer getPlayerExact(String name) { return players.get(name.toLowerCase()); }
	/**
	 * On a prefix match, this returns the first player in join order, whereas CraftBukkit picks
	 * the name closest in length to the prefix.
	 */
	public Player getPlayer(String name) {
		if (getPlayerExact(name) != null) return getPlayerExact(name);
		for (Player p : players.values()) if (p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
		return null;
	}
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public SimplePluginManager getPluginManager() { return pluginManager; }
	public CraftScheduler getScheduler() { return scheduler; }
	public CraftScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public StandardMessenger getMessenger() { return messenger; }
	public CraftConsoleCommandSender getConsoleSender() { return console; }
	public PluginCommand getPluginCommand(String name) { return pluginManager.getCommand(name); }
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] a = line.split(" ");
		PluginCommand c = pluginManager.getCommand(a[0]);
		// The say line is handled before the plugin command lookup, so a plugin command of that
		// name is never run here.
		if (a[0].equals("say")) {
			broadcast("[" + sender.getName() + "] " + rest(line, 1));
			return true;
		}
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// Errors from the command are caught and reported here, and true is returned; in
		// CraftBukkit, dispatchCommand passes them on as a CommandException.
		try {
			c.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
		} catch (Throwable t) {
			new RuntimeException("Unhandled exception executing '" + line + "' in " + c.getName(), t).printStackTrace(System.out);
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
		}
		return true;
	}
	// As on a server, a shutdown asked for during a tick takes effect once that tick is over.
	public void shutdown() {
		if (ticking) stopping = true;
		else if (!stopped) {
			pluginManager.disablePlugins();
			stopped = true;
			print("Server", "Stopped");
		}
	}
	/**
	 * Ticks run only when a tick line asks for them, not on a clock as on a server, so scheduled
	 * tasks and entity updates advance only then.
	 */
	public void tick() {
		ticking = true;
		scheduler.mainThreadHeartbeat();
		for (CraftEntity e : new ArrayList<>(world.entities)) e.tick();
		ticking = false;
		if (stopping) shutdown();
	}
	private void broadcast(String message) {
		if (message == null) return;
		for (Player p : getOnlinePlayers()) p.sendMessage(message);
		print("Server", message);
	}
	private <T extends Event> T call(T e) { pluginManager.callEvent(e); return e; }
	public void execute(String line) {
		try {
			run(line.trim().split("\\s+"), line.trim());
		} catch (RuntimeException e) {
			print("Server", "Cannot run '" + line.trim() + "': " + e);
		}
	}
	private CraftEntity entity(String s) { return s.startsWith("#") ? world.getEntity(Integer.parseInt(s.substring(1))) : player(s); }
	private CraftPlayer player(String name) {
		CraftPlayer p = getPlayerExact(name);
		if (p == null) throw new IllegalArgumentException("no player " + name);
		return p;
	}
	private Location at(String[] a, int i) { return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2])); }
	private static String rest(String line, int words) { String[] s = line.split("\\s+", words + 1); return s.length > words ? s[words] : ""; }
	private void run(String[] a, String line) {
		CraftPlayer p = a[0].matches("quit|op|perm|tp|move|look|give|hold|sign|right|left|break|shoot|hit|mount|exit|chat|info") ? player(a[1]) : null;
		switch (a[0]) {
			case "": return;
			case "connect":
				if (getPlayerExact(a[1]) != null) throw new IllegalArgumentException(a[1] + " is already online");
				p = new CraftPlayer(a[1], world.getSpawnLocation());
				players.put(a[1].toLowerCase(), p);
				world.entities.add(p);
				broadcast(call(new PlayerJoinEvent(p, "§e" + p.getName() + " joined the game")).getJoinMessage());
				return;
			case "quit":
				PlayerQuitEvent q = call(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
				p.remove();
				players.remove(p.getName().toLowerCase());
				broadcast(q.getQuitMessage());
				return;
			case "op": p.op = true; return;
			case "perm": p.permissions.add(a[2]); return;
			case "tp": {
				Location l = at(a, 2), o = p.getLocation();
				l.setYaw(a.length > 6 ? Float.parseFloat(a[5]) : o.getYaw());
				l.setPitch(a.length > 6 ? Float.parseFloat(a[6]) : o.getPitch());
				p.leaveVehicle();
				p.moveTo(l);
				return;
			}
			case "move": {
				Location from = p.getLocation(), to = at(a, 2);
				to.setYaw(from.getYaw());
				to.setPitch(from.getPitch());
				PlayerMoveEvent e = call(new PlayerMoveEvent(p, from.clone(), to));
				p.moveTo(e.isCancelled() ? from : e.getTo());
				return;
			}
			case "look": {
				Location eye = p.getEyeLocation();
				eye.setDirection(at(a, 2).add(0.5, 0.5, 0.5).toVector().subtract(eye.toVector()));
				p.getHandle().yaw = eye.getYaw();
				p.getHandle().pitch = eye.getPitch();
				return;
			}
			case "give": p.getInventory().setItem(p.getInventory().getHeldItemSlot(), new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1)); return;
			case "hold": p.getInventory().setHeldItemSlot(Integer.parseInt(a[2])); return;
			case "block": world.setBlock(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Material.valueOf(a[4].toUpperCase()), a.length > 5 ? Byte.parseByte(a[5]) : 0); return;
			case "spawn": print("Server", "spawned " + world.spawnEntity(at(a, 2), EntityType.valueOf(a[1].toUpperCase()))); return;
			case "sign": {
				Block b = at(a, 2).getBlock();
				if (b.getType() != Material.WALL_SIGN && b.getType() != Material.SIGN_POST) b.setType(Material.SIGN_POST);
				String[] lines = Arrays.copyOf((rest(line, 5) + "|||").split("\\|", -1), 4);
				SignChangeEvent e = call(new SignChangeEvent(b, p, lines));
				if (e.isCancelled()) return;
				Sign s = (Sign) b.getState();
				for (int i = 0; i < 4; i++) s.setLine(i, e.getLine(i));
				s.update();
				return;
			}
			case "right": case "left": {
				Block b = a.length > 4 ? at(a, 2).getBlock() : null;
				Action act = Action.valueOf((a[0].equals("right") ? "RIGHT" : "LEFT") + (b == null ? "_CLICK_AIR" : "_CLICK_BLOCK"));
				call(new PlayerInteractEvent(p, act, p.getInventory().getItem(p.getInventory().getHeldItemSlot()), b));
				return;
			}
			case "break": {
				Block b = at(a, 2).getBlock();
				if (!call(new BlockBreakEvent(b, p)).isCancelled()) b.setType(Material.AIR);
				return;
			}
			case "shoot": shoot(p, at(a, 2).add(0.5, 0.5, 0.5)); return;
			case "hit": damage(p, entity(a[2]), DamageCause.ENTITY_ATTACK, a.length > 3 ? Double.parseDouble(a[3]) : 1); return;
			case "mount": {
				CraftEntity t = entity(a[2]);
				if (!call(new PlayerInteractEntityEvent(p, t)).isCancelled() && t instanceof Vehicle) t.setPassenger(p);
				return;
			}
			case "exit":
				if (p.getVehicle() != null && !call(new VehicleExitEvent((Vehicle) p.getVehicle(), p)).isCancelled()) p.leaveVehicle();
				return;
			case "burn": {
				CraftEntity t = entity(a[1]);
				EntityCombustEvent e = call(new EntityCombustEvent(t, 8));
				if (!e.isCancelled()) t.setFireTicks(e.getDuration() * 20);
				return;
			}
			case "chat": chat(p, rest(line, 2)); return;
			case "console": dispatchCommand(console, rest(line, 1)); return;
			case "tick": for (int i = Integer.parseInt(a[1]); i > 0 && !stopped; i--) tick(); return;
			case "info": print("Server", p.details()); return;
			case "entities": for (CraftEntity e : world.entities) print("Server", e.toString()); return;
			case "blockinfo": {
				Block b = at(a, 1).getBlock();
				BlockState s = b.getState();
				print("Server", b.getType() + ":" + b.getData() + (s instanceof Sign ? " lines " + Arrays.toString(((Sign) s).getLines()) : s instanceof Skull ? " skull " + s : ""));
				return;
			}
			case "stop": shutdown(); return;
			default: print("Server", "Unknown line (see README): " + line);
		}
	}
	private void damage(Entity by, CraftEntity t, DamageCause cause, double d) {
		// A single hit destroys a vehicle here, with no VehicleDamageEvent, while on a server
		// damage builds up over several hits first, except in creative.
		if (t instanceof Vehicle) {
			if (!call(new VehicleDestroyEvent((Vehicle) t, by)).isCancelled()) t.remove();
		} else if (t instanceof LivingEntity) {
			EntityDamageByEntityEvent e = call(new EntityDamageByEntityEvent(by, t, cause, d));
			LivingEntity l = (LivingEntity) t;
			if (!e.isCancelled()) l.setHealth(Math.max(0, l.getHealth() - e.getDamage()));
		}
	}
	private void shoot(CraftPlayer p, Location target) {
		Location eye = p.getEyeLocation();
		Vector dir = target.toVector().subtract(eye.toVector());
		double len = dir.length();
		dir.normalize();
		CraftArrow arrow = new CraftArrow(eye.clone().setDirection(dir), p);
		world.entities.add(arrow);
		arrow.setVelocity(dir.clone().multiply(3));
		if (call(new EntityShootBowEvent(p, p.getItemInHand(), arrow, 1f)).isCancelled()) {
			arrow.remove();
			return;
		}
		CraftEntity hit = null;
		for (CraftEntity c : world.entities)
			if (c != p && c != arrow && reach(c, target) <= 1.5 && (hit == null || reach(c, target) < reach(hit, target))) hit = c;
		Location last = eye;
		if (hit != null) last = hit.getLocation();
		else for (double t = 0; t <= len + 1; t += 0.05) {
			Location l = eye.clone().add(dir.clone().multiply(t));
			if (l.getBlock().getType() != Material.AIR) break;
			last = l;
		}
		arrow.moveTo(last.setDirection(dir));
		if (hit != null) damage(arrow, hit, DamageCause.PROJECTILE, 6);
		call(new ProjectileHitEvent(arrow));
	}
	// A rider sits above its vehicle: it is hit 1.5 blocks higher, so an arrow aimed at the vehicle's block hits the vehicle.
	private static double reach(CraftEntity c, Location target) { return c.getLocation().add(0, c.getVehicle() == null ? 0 : 1.5, 0).distance(target); }
	private void chat(CraftPlayer p, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent e = call(new PlayerCommandPreprocessEvent(p, text));
			print("Server", p.getName() + " issued server command: " + text);
			if (!e.isCancelled()) dispatchCommand(p, e.getMessage().substring(1));
			return;
		}
		// The event is marked asynchronous but is called on the current thread, while a server
		// fires it from a chat thread.
		AsyncPlayerChatEvent e = call(new AsyncPlayerChatEvent(true, p, text, new LinkedHashSet<>(players.values())));
		if (e.isCancelled()) return;
		String s = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
		print("Server", "chat: " + s);
		for (Player r : e.getRecipients()) r.sendMessage(s);
	}
}
