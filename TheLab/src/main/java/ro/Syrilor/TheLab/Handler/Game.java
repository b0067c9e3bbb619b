/*
 * Drives one arena of a three-experiment minigame as a countdown state machine. Each call to run
 * handles the current phase in state (WAITING, BEGIN, IN_GAME or END) for the current timer value,
 * then decrements timer unless the branch returned early. WAITING counts down and gathers players
 * into the lobby. BEGIN plays a scripted intro with a villager host, a door, signs and item frames
 * that reveal the three experiments, and IN_GAME plays them in order, awarding atoms for each
 * result. END hands out placements, commands, stats and fireworks, then asks the manager to stop
 * the game; start and stop load and reset per-game clips, draw pools and scenery.
 */
package ro.Syrilor.TheLab.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Rotation;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Firework;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import ro.Syrilor.TheLab.Api.GameEndEvent;
import ro.Syrilor.TheLab.Api.GameStateChangeEvent;
import ro.Syrilor.TheLab.BungeeMode.BungeeMode;
import ro.Syrilor.TheLab.Cache.PlayerStatus;
import ro.Syrilor.TheLab.Cache.PlayerTeleport;
import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.HandlerUtils.GameUtils;
import ro.Syrilor.TheLab.HandlerUtils.MathUtils;
import ro.Syrilor.TheLab.HandlerUtils.Selection;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.MySQL.MySQL;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;
import ro.Syrilor.TheLab.Sound.GameSound;
import ro.Syrilor.TheLab.Sound.GameSounds;
import ro.Syrilor.TheLab.Version.SpigotSound;

public class Game {
	
	private int id;
	private int min;
	/**
	 * Countdown decremented at the end of each run call that does not return early; what it counts
	 * depends on state, and phase changes set it to Game.WaitTime, 43, 15, 4 or 0.
	 */
	private int timer;
	private Main main;
	/**
	 * Overall top three by atoms, filled when END begins and cleared when END finishes; entries
	 * may be null.
	 */
	private Player[] top;
	/**
	 * Experiments rotated off the front of the list so far; once this reaches the list size the
	 * list is shuffled instead and the count restarts.
	 */
	private int rounds=0;
	private Selection door;
	private Location lobby;
	private Villager dr_zuk;
	private Location dr_zukLoc;
	private boolean stopping;
	/**
	 * Index into experiments of the one being played; only 0, 1 and 2 are reached, and finishing
	 * index 2 leads to END.
	 */
	private int experiment=0;
	/**
	 * Index 0 is a block whose raw data bit 8 is toggled during the intro; indices 1 to 3 are the
	 * signs below the frames that show experiments 1 to 3.
	 */
	private List<Location> items;
	private List<Location> lobbys;
	/**
	 * Set by skip so the pause after the running experiment's results is zero calls instead of
	 * four.
	 */
	private boolean skipped=false;
	/**
	 * True from startExperiment until its countdown reaches zero.
	 */
	private boolean preGame=false;
	/**
	 * True during the pause between an experiment's results and the next experiment or END.
	 */
	private boolean endGame=false;
	/**
	 * States of door blocks cleared at BEGIN timer 40, kept so the door can be rebuilt at 38 or by
	 * stop.
	 */
	private List<BlockState> blocks;
	private List<Location> endlobbys;
	/**
	 * Lowers the player count required in the WAITING check from min to 2.
	 */
	private boolean forceStart = false;
	private boolean isGameStarted = false;
	private GameState state=GameState.WAITING;
	/**
	 * Slots as filled by start: 0 intro, 1 intro end, 2 victory, 3 mid-game, 4 end of experiment,
	 * 5 final.
	 */
	private GameSound[] sounds = new GameSound[6];
	/**
	 * Frames found above items[1..3] when BEGIN starts; slot i shows experiment i.
	 */
	private ItemFrame[] item_frame = new ItemFrame[3];
	/**
	 * Host waypoints: 0 is the spawn point, and 1, 2 and 3 are visited during the intro.
	 */
	private List<Location> zuk = new ArrayList<>();
	private List<Player> players = new ArrayList<>();
	private List<Location> signs = new ArrayList<>();
	/**
	 * Pool of mid-game clip numbers; each draw removes one, so no clip repeats within a game.
	 */
	private List<Integer> midgame = new ArrayList<Integer>();
	private List<Experiment> experiments = new ArrayList<>();
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	/**
	 * Atoms per player; each experiment adds 3, 2 and 1 to its first, second and third.
	 */
	private HashMap<Player, Integer> atoms = new HashMap<Player, Integer>();
	private List<PlayerTeleport> teleports = new ArrayList<PlayerTeleport>();
	private HashMap<Player, ScoreboardStatus> status = new HashMap<Player, ScoreboardStatus>();
	
	public Game(final Main main, int id, Location lobby, Location dr_zukLoc, Selection door, List<Location> lobbys, List<Location> endlobbys, List<Location> items, List<Location> zuk, int min){
		
		this.id=id;
		this.main=main;
		this.lobby=lobby;
		this.min=min;
		this.lobbys=lobbys;
		this.endlobbys=endlobbys;
		this.items=items;
		this.zuk=zuk;
		this.door=door;
		this.dr_zukLoc=dr_zukLoc;
		
		this.blocks=new ArrayList<>();
		
		// The first WAITING countdown starts from the configured wait time.
		this.timer=main.getConfiguration().getInt("Game.WaitTime");
		
		FireworkEffect.Builder builder = FireworkEffect.builder().trail(false).flicker(false);
		
		// Three effects, one chosen at random for each firework in END.
		this.effects.add(builder.withColor(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE).build());
		this.effects.add(builder.withColor(Color.BLUE, Color.AQUA).build());
		this.effects.add(builder.withColor(Color.GREEN, Color.LIME).build());
		
	}
	
	public int getID(){
		
		return id;
		
	}
	
	public void start(){
		
		this.isGameStarted=true;
		
		// All six clip slots must be filled before run reaches BEGIN, which reads them by index.
		this.sounds[0]=GameSounds.INTRO.getSound();
		this.sounds[1]=GameSounds.INTRO_END.getSound();
		this.sounds[2]=GameSounds.VICTORY.getSound();
		this.sounds[3]=GameSounds.MID_GAME.getSound();
		this.sounds[4]=GameSounds.END_GAME.getSound();
		this.sounds[5]=GameSounds.FINAL.getSound();
		
		// Clip numbers 1 to 16 are put back for this game's mid-game draws.
		for(int i=1; i<=16; i++){
			
			this.midgame.add(i);
			
		}
		
	}
	
	public void stop(){
		
		this.skipped=false;
		this.endGame=false;
		
		if(dr_zuk!=null){
			
			dr_zuk.remove();
			dr_zuk=null;
			
		}
		
		// Door states remain only if the game stops between BEGIN timers 40 and 38; a forced
		// update rebuilds the door.
		if(this.blocks.size()>0){
			
			for(BlockState state : this.blocks){
				
				state.update(true);
				
			}
			
			this.blocks.clear();
			
		}
		
		this.forceStart=false;
		
		// Frames and signs are claimed when BEGIN starts and released at BEGIN's timer 0, so only
		// a stop during BEGIN has to restore them.
		if(state==GameState.BEGIN){
			
			for(int i=0; i<item_frame.length; i++){
				
				ItemFrame frame = item_frame[i];
				
				if(frame!=null){
					
					Location location = this.items.get(i+1);
					
					if(location.getBlock().getType()==Material.WALL_SIGN){
						
						Sign state = (Sign)location.getBlock().getState();
				        
				        // SIGN_NOGAME is split on # and written from sign line index 2 onward.
				        String[] parts = Messages.SIGN_NOGAME.toString().split("#");
				        
				        for(int i1=0; i1<parts.length; i1++){
				        	
				        	state.setLine(i1+2, parts[i1]);
				        	
				        }
				        
				        state.update(true);
				        
					}
					
					frame.setRotation(Rotation.NONE);
					
				}
				
				this.item_frame[i]=null;
				
			}
			
		}
		
		// Clears slots 0 to 4; start fills all six again.
		for(int i=0; i<5; i++){
			
			this.sounds[i]=null;
			
		}
		
		this.midgame.clear();
		this.isGameStarted=false;
		// state itself is left as it is; the timer, experiment index and draw pool go back to
		// their starting values.
		this.timer=main.getConfiguration().getInt("Game.WaitTime");
		this.experiment=0;
		
	}
	
	public int getTimer(){
		
		return timer;
		
	}
	
	public Location getLobby(){
		
		return lobby;
		
	}
	
	public int getMinPlayers(){
		
		return min;
		
	}
	
	public GameState getState(){
		
		return state;
		
	}
	
	public void resetRounds(){
		
		this.rounds=0;
		
	}
	
	public Experiment getExperiment(){
		
		// Null only when no experiments are registered; otherwise the current index is used as is.
		return this.experiments.size()==0 ? null : this.experiments.get(this.experiment);
		
	}
	
	public List<Experiment> getExperiments(){
		
		return experiments;
		
	}
	
	public List<Location> getSigns(){
		
		return this.signs;
		
	}
	
	public List<Player> getPlayers(){
		
		return players;
		
	}
	
	public List<PlayerTeleport> getTeleport(){
		
		return teleports;
		
	}
	
	public HashMap<Player, ScoreboardStatus> getStatus(){
		
		return this.status;
		
	}
	
	public HashMap<Player, Integer> getAtoms(){
		
		return atoms;
		
	}
	
	public void broadcast(String s){
		
		this.players.forEach(player -> player.sendMessage(s));
		
	}
	
	public boolean isGameStarted(){
		
		return this.isGameStarted;
		
	}
	
	public boolean isExperimentEnding(){
		
		return this.endGame;
		
	}
	
	public void setState(GameState state){
		
		this.state=state;
		
		GameStateChangeEvent event = new GameStateChangeEvent(this, state);
		
		main.getServer().getPluginManager().callEvent(event);
		
		// When enabled, the block each sign hangs on (found through the sign data's attached face)
		// becomes stained glass with data 13 in WAITING and 14 in every other state; each location
		// must still hold a sign for the cast.
		if(main.getConfiguration().getBoolean("Game.SignGlass")){
			
			for(Location l : this.signs){
				
				Block relative = l.getBlock().getRelative(((org.bukkit.material.Sign)l.getBlock().getState().getData()).getAttachedFace());
				
				if(state==GameState.WAITING){
					
					relative.setType(Material.STAINED_GLASS);
					relative.setData((byte)13);
					
				}else{
					
					relative.setType(Material.STAINED_GLASS);
					relative.setData((byte)14);
					
				}
				
			}
			
		}
		
		main.getManager().updateSigns(this);
		
	}
	
	public boolean isStopping(){
		
		return stopping;
		
	}
	
	public void setTimer(int timer){
		
		this.timer=timer;
		
	}
	
	public void setStopping(boolean stopping){
		
		this.stopping=stopping;
		
	}
	
	public boolean hasExperiment(ExperimentType type){
		
		for(Experiment experiment : this.experiments){
			
			if(experiment.getType().equals(type)){
				
				return true;
				
			}
			
		}
		
		return false;
		
	}
	
	public void skip(){
		
		this.skipped=true;
		
	}
	
	public void forceStart(){
		
		this.forceStart=true;
		
		// The flag is read by run's WAITING check, which then needs only two players.
		this.start();
		
	}
	
	private void startExperiment(){
		
		// Fifteen steps of pre-game countdown; run's preGame branch shows titles at 5 to 1 and
		// starts the experiment at 0.
		this.timer=15;
		this.preGame=true;
		
		Experiment experiment = this.experiments.get(this.experiment);
		
		// Player i goes to spawn i of the experiment, so the experiment needs at least as many
		// spawns as there are players.
		for(int i=0; i<this.players.size(); i++){
    		
    		this.teleports.add(new PlayerTeleport(main, this, this.players.get(i), experiment.getSpawns().get(i), 0, this.experiment));
    		
    	}
		
		experiment.preStart();
		
	}
	
	public void runFrame(){
		
		// Spins random materials in frames not yet revealed: all three for timers 24 to 22, frames
		// 1 and 2 for 22 to 19, and frame 2 for 19 to 15. Run's BEGIN branch reveals frames 0, 1
		// and 2 at 22, 19 and 15.
		if(this.timer<=24 && this.timer>=22){ 
			
			for(int i=0; i<item_frame.length; i++){
				
				ItemFrame frame = item_frame[i];
				
				if(frame!=null){
					
					frame.setItem(new ItemStack(ExperimentType.getRandomMaterial()));
					
				}
				
			}
			
		}
		
		if(this.timer<=22 && this.timer>=19){ 
			
			for(int i=1; i<item_frame.length; i++){
				
				ItemFrame frame = item_frame[i];
				
				if(frame!=null){
					
					frame.setItem(new ItemStack(ExperimentType.getRandomMaterial()));
					
				}
				
			}
			
		}
		
		if(this.timer<=19 && this.timer>=15){ 
			
			ItemFrame frame = this.item_frame[2];
			
			if(frame!=null){
				
				frame.setItem(new ItemStack(ExperimentType.getRandomMaterial()));
				
			}
			
		}
		
	}
	
	public Player[] getTop(){
		
		// Repeated selection over atoms: each pass takes the highest value above zero among
		// players not yet chosen. Players with 0 atoms are never placed, and ties go to whichever
		// comes first in HashMap order. Example: A=5, B=2, C=0 gives [A, B, null].
		Player[] players = new Player[3];
		
		for(int i=0; i<3; i++){
			
			int best = 0;
			Player player = null;
			
			for(Map.Entry<Player, Integer> entry : this.atoms.entrySet()){
				
				if(entry.getValue()>best && !GameUtils.contains(players, entry.getKey())){
					
					best=entry.getValue();
					player=entry.getKey();
					
				}
				
			}
			
			players[i]=player;
			
		}
		
		return players;
		
	}
	
	public void run(long time) {
		
		// END runs from 15 down to 0.
		if(this.state==GameState.END){ 
			
			// Subtitle for this step of the final clip; the switch into END already sent the one
			// for 16.
			String subtitle = this.sounds[5].getSubtitle(timer);
			
			for (Player player : this.players) {
				
				if(subtitle!=null){
					
					player.sendMessage(Messages.DR_ZUK_PREFIX+" "+subtitle);
					
				}
				
			}
			
			if(this.timer==0){
				
				// In bungee mode every player is sent to the end server, then the server may shut
				// down here, before the villager is removed and the game is stopped.
				BungeeMode bungeeMode = main.getManager().getBungeeMode();
				
				// In bungee mode each player is connected before the shutdown check.
				if(bungeeMode!=null) this.players.forEach(player -> bungeeMode.connect(main, player));
				
				if((bungeeMode!=null && bungeeMode.shouldStop())){
					
					main.getServer().shutdown();
					
					return;
					
				}
				
				this.top=null;
				
				dr_zuk.remove();
				dr_zuk = null;
				
				// The configured AutoJoinOnEnd flag is passed on to the manager.
				main.getManager().stopGame(this, main.getConfiguration().getBoolean("Game.AutoJoinOnEnd"));
				
				return;
				
			}
			
			// Each call before 0 launches one firework at every placed player, using a random one
			// of the three effects.
			for (Player player : top) {
				
				if(player!=null){
					
					Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
		            FireworkMeta fireworkMeta = firework.getFireworkMeta();
		            fireworkMeta.addEffect(effects.get(MathUtils.randomInt(effects.size())));
		            firework.setFireworkMeta(fireworkMeta);
					
				}
				
			}
			
		}else if(this.state==GameState.IN_GAME){
			
			Experiment experiment = this.experiments.get(this.experiment);
			
			if(endGame){ 
				
				// Once the pause reaches 0, the third experiment (index 2) leads to END and any
				// earlier one leads to the next experiment.
				if(timer==0){
					
					experiment.onFinish();
					
					if(this.experiment==2){
						
						// The return below skips the decrement, so END's first call sees 15.
						timer=15;
						setState(GameState.END);
						top = getTop();
						
						int i=3;
						
						// Rotates the next three experiments to the front for the following game
						// and counts them in rounds; once rounds reaches the list size the order
						// is shuffled instead. With nine experiments, rounds go 0 to 3 to 6 to 9,
						// and the fourth game's end shuffles and resets rounds to 0.
						if(this.rounds<this.experiments.size()){
							
							for(int j=0; j<3; j++){
								
								this.experiments.add(this.experiments.remove(0));
								
								this.rounds++;
								
							}
							
						}else{
							
							Collections.shuffle(this.experiments, MathUtils.getRandom());
							
							this.rounds=0;
							
						}
						
						// The chunk is loaded so the host can be spawned at its end position.
						dr_zukLoc.getChunk().load();
						dr_zuk=dr_zukLoc.getWorld().spawn(dr_zukLoc, Villager.class);
						dr_zuk.setProfession(Villager.Profession.LIBRARIAN);
						// The maximum no-damage ticks keeps the host from taking damage during
						// END.
						dr_zuk.setNoDamageTicks(Integer.MAX_VALUE);
						dr_zuk.setCustomName(Messages.DR_ZUK_NAME.toString());
						dr_zuk.setCustomNameVisible(true);
						
						this.main.getVersion().clearGoals(dr_zuk);
						
						this.main.getVersion().rotateVillager(dr_zuk, dr_zukLoc);
						
						dr_zuk.setVelocity(new Vector(0, 0, 0.01));
						
						List<String> stringList = main.getConfiguration().getStringList("Game.CommandsWin");
						String subtitle = this.sounds[5].getSubtitle(16);
						
						for(Player player : this.players){
							
							int wins=0; // 1 if the player won
							String sound = this.sounds[2].getSound(0);
							
							if(subtitle!=null){
								
								player.sendMessage(Messages.DR_ZUK_PREFIX+" "+subtitle);
								
							}
							
							// Placement is matched by reference against top. Players outside it
							// take end lobbies from index 3 upward in list order, so endlobbys
							// needs three entries plus one for each unplaced player.
							if(player==this.top[0]){
								
								wins=1;
								
								this.teleports.add(new PlayerTeleport(main, this, player, endlobbys.get(0), 1, this.experiment, sound, this.sounds[2].getSound(0), this.sounds[5].getSound(0)));
								
								// Only the configured win commands that contain this placement's
								// placeholder run, from the console, with the player's name
								// substituted.
								for(String s : stringList){
									
									if(s.contains("%first%")){
										
										main.getServer().dispatchCommand(Bukkit.getConsoleSender(), s.replace("%first%", player.getName()));
										
									}
									
								}
								
							}else if(player==this.top[1]){
								
								this.teleports.add(new PlayerTeleport(main, this, player, endlobbys.get(1), 1, this.experiment, sound, this.sounds[2].getSound(0), this.sounds[5].getSound(0)));
								
								for(String s : stringList){
									
									if(s.contains("%second%")){
										
										main.getServer().dispatchCommand(Bukkit.getConsoleSender(), s.replace("%second%", player.getName()));
										
									}
									
								}
								
							}else if(player==this.top[2]){
								
								this.teleports.add(new PlayerTeleport(main, this, player, endlobbys.get(2), 1, this.experiment, sound, this.sounds[2].getSound(0), this.sounds[5].getSound(0)));
								
								for(String s : stringList){
									
									if(s.contains("%third%")){
										
										main.getServer().dispatchCommand(Bukkit.getConsoleSender(), s.replace("%third%", player.getName()));
										
									}
									
								}
								
							}else{
								
								this.teleports.add(new PlayerTeleport(main, this, player, endlobbys.get(i), 1, this.experiment, sound, this.sounds[2].getSound(0), this.sounds[5].getSound(0)));
								
								for(String s : stringList){
									
									if(s.contains("%other%")){
										
										main.getServer().dispatchCommand(Bukkit.getConsoleSender(), s.replace("%other%", player.getName()));
										
									}
									
								}
								
								i++;
								
							}
							
							// Stats are queued only when MySQL is configured; the atom count comes
							// from atoms, and wins is 1 only for first place.
							MySQL mySQL = main.getMySQL();
							
							if(mySQL!=null){
								
								mySQL.getCache().add(new PlayerStatus(player.getUniqueId(), player.getName(), this.atoms.get(player), wins));
								
							}
							
						}
						
						GameEndEvent event = new GameEndEvent(this.top, this.players);
						
						main.getServer().getPluginManager().callEvent(event);
						
						this.endGame=false;
						
						return;
						
					}
					
					// Between experiments the return below skips the decrement, so the next
					// pre-game countdown starts at 15. After BEGIN it starts at 14, because run
					// decrements after calling startExperiment.
					this.status.values().forEach(status -> status.reset());
					
					this.experiment++;
					
					this.endGame=false;
					
					this.startExperiment();
					
					return;
					
				}
				
			}else if(this.preGame){
				
				if(this.timer<=5 && this.timer>0){
					
					for(Player player : this.players){
						
						player.playSound(player.getLocation(), SpigotSound.ORB_PICKUP.getSound(), 1.0f, 1.0f);
						
						// The number shows with §e at 5 and 4 and with §c at 3 to 1.
						main.getVersion().sendTitle(player, 5, 25, 5, (this.timer>=4 ? "§e" : "§c")+this.timer, "");	
						
					}
					
				}else if(this.timer==0){
					
					experiment.onStart();
					
					for(Player player : this.players){
						
						player.updateInventory();
						player.playSound(player.getLocation(), SpigotSound.LEVEL_UP.getSound(), 1.0f, 1.0f);
						
						main.getVersion().sendTitle(player, 0, 20, 0, Messages.TITLE_GO.toString(), "");
						
					}
					
					// Until the results branch sets the game timer again, nothing here reads it;
					// it keeps dropping below zero while the experiment runs on its own timer.
					this.preGame=false;
					
					return;
					
				}
				
			}else if(experiment.getTimer()==0){ // experiment finished
				
				Player[] top = experiment.getTop();
				
				for(int i=0; i<3; i++){
					
					if(top[i]!=null){
						
						// Adds 3, 2 and 1 atoms to the experiment's first, second and third; each
						// ranked player must already have an atoms entry, since the value is
						// unboxed.
						atoms.put(top[i], atoms.get(top[i])+(3-i));
						
					}
					
				}
				
				for(ScoreboardStatus status : this.status.values()){
					
					status.reset();
					
					status.setTitle(Messages.SCOREBOARD_ATOMS_LEADERS.toString());
					
					int i=1;
					
					for(Map.Entry<Player, Integer> entry : atoms.entrySet()){
						
						status.updateLine(i, entry.getValue(), "§7"+entry.getKey().getName());
						
						i++;
						
					}
					
					status.updateLine(i+1, -1, "");
					
					status.updateLine(i+2, -2, Messages.SCOREBOARD_MOST_ATOMS.toString());
					
				}
				
				for (Player player : players) {
					
					player.sendMessage("\u00a78\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580");
					player.sendMessage(Messages.TOP_RESULTS.toString().replace("%experiment%", experiment.getType().getName()));
					player.sendMessage("");
					player.sendMessage(" "+Messages.TOP_FIRST.toString().replace("%first%", (top[0]==null ? Messages.TOP_NOFIRST.toString() : top[0].getName())));
					player.sendMessage(" "+Messages.TOP_SECOND.toString().replace("%second%", (top[1]==null ? Messages.TOP_NOSECOND.toString() : top[1].getName())));
					player.sendMessage(" "+Messages.TOP_THIRD.toString().replace("%third%", (top[2]==null ? Messages.TOP_NOTHIRD.toString() : top[2].getName())));
					player.sendMessage("");
					player.sendMessage("\u00a78\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580");
					
					// Each player gets an independently drawn clip number from slot 4, with the
					// matching subtitle.
					int randomRange = MathUtils.randomRange(1, 17);
					
					player.playSound(player.getLocation(), this.sounds[4].getSound(randomRange), 1.0f, 1.0f);
					player.sendMessage(Messages.DR_ZUK_PREFIX+" "+this.sounds[4].getSubtitle(randomRange));
					
				}
				
				experiment.preFinish();
				
				// After a skip the next call finishes the pause at once. Otherwise calls see 4, 3,
				// 2 and 1 before the call that sees 0, because this return skips the decrement.
				if(this.skipped){ 
					
					this.timer=0;
					this.skipped=false;
					
				}else{
					
					this.timer=4;
					
				}
				
				this.endGame=true;
				
				return;
				
			}
			
			if(experiment.getTimer()==75){ //emit sound middle
				
				// Draws at the experiment's own timer values 75 and 45, so three experiments use
				// at most six of the sixteen clip numbers.
				int i = this.midgame.remove(MathUtils.randomInt(this.midgame.size()));
				
				for (Player player : this.players) {
					
					player.playSound(player.getLocation(), this.sounds[3].getSound(i), 1.0f, 1.0f);
					player.sendMessage(Messages.DR_ZUK_PREFIX+" "+this.sounds[3].getSubtitle(i));
					
				}
				
			}else if(experiment.getTimer()==45){
				
				int i = this.midgame.remove(MathUtils.randomInt(this.midgame.size()));
				
				for (Player player : this.players) {
					
					player.playSound(player.getLocation(), this.sounds[3].getSound(i), 1.0f, 1.0f);
					player.sendMessage(Messages.DR_ZUK_PREFIX+" "+this.sounds[3].getSubtitle(i));
					
				}
				
			}
			
		}else if(this.state==GameState.BEGIN){
			
			if(this.timer==43){ // intro music
				
				for(Player player : this.players){
					
					player.playSound(player.getLocation(), "lab.music.warmup", 1.0f, 1.0f);
					
				}
				
			}
			
			// Opens the door by saving each block's state and clearing it, then walks the host to
			// waypoint 1; the door is rebuilt two steps later.
			if(this.timer==40){
				
				for(Block block : door.getBlocks()){
					
					this.blocks.add(block.getState());
					
					block.setType(Material.AIR);
					
				}
				
				Location location = this.zuk.get(1);
				
				this.main.getVersion().navigateTo(dr_zuk, location.getX(), location.getY(), location.getZ());
				
			}
			
			if(this.timer==38){
				
				for(BlockState state : blocks){
					
					state.update(true);
					
				}
				
				this.blocks.clear();
				
				Location location = this.zuk.get(2);
				
				this.main.getVersion().navigateTo(dr_zuk, location.getX(), location.getY(), location.getZ());
				
				if(this.main.getConfiguration().getBoolean("Game.PrivateChat")){
					
					for(Player player : this.players){
						
						player.sendMessage(Messages.PREFIX+" "+Messages.GAME_CHAT_DISABLED);
						
					}
					
				}
				
			}
			
			if(this.timer<=36 && this.timer>=27){ // 2 music intro
				
				GameSound sound = this.sounds[0];
				
				String subtitle = sound.getSubtitle(timer);
				
				// The walk to waypoint 3 is issued only if the passed time is a multiple of 10 on
				// the call where timer is 29.
				if(timer==29 && time%10==0){
					
					Location location = this.zuk.get(3);
					
					this.main.getVersion().navigateTo(dr_zuk, location.getX(), location.getY(), location.getZ());
					
				}
				
				for (Player player : this.players) {
					
					if(timer==36){
						
						player.playSound(player.getLocation(), sound.getSound(0), 1.0f, 1.0f);
						
					}
					
					if(subtitle!=null){
						
						player.sendMessage(Messages.DR_ZUK_PREFIX+" "+subtitle);
						
					}
					
				}
				
			}
			
			if(timer==35){
				
				// The host is placed on waypoint 2 and turned to its facing.
				this.dr_zuk.teleport(this.zuk.get(2));
				this.main.getVersion().rotateVillager(dr_zuk, this.zuk.get(2));
				this.dr_zuk.setVelocity(new Vector(0, 0, 0.01));
				
			}
			
			if(timer==26){
				
				// Keeps the host's position but takes waypoint 3's yaw and pitch.
				Location location = new Location(dr_zuk.getWorld(), dr_zuk.getLocation().getX(), dr_zuk.getLocation().getY(), dr_zuk.getLocation().getZ(), this.zuk.get(3).getYaw(), this.zuk.get(3).getPitch());
				
				this.dr_zuk.teleport(location);
				this.main.getVersion().rotateVillager(dr_zuk, location);
				dr_zuk.setVelocity(new Vector(0, 0, 0.01));
				
			}
			
			if(timer==25){
				
				BlockState state = this.items.get(0).getBlock().getState();
				// Sets bit 8 of the raw data of the block at items[0]; it is cleared again at 13.
				state.setRawData((byte) (state.getRawData() | 8));
				state.update();
				
				this.players.forEach(player -> player.playSound(player.getLocation(), SpigotSound.ANVIL_BREAK.getSound(), 1.0f, 0.7f));
				state.getWorld().spigot().playEffect(this.items.get(0), Effect.FIREWORKS_SPARK, 0, 0, 0, 0, 0, 0.2f, 5, 20);
				
			}
			
			if(timer==22 || timer==19 || timer==15){
				
				// Timers 22, 19 and 15 reveal experiments 0, 1 and 2: an announcement, the frame
				// set to the type's material, and the sign below showing the type name on line
				// index 3.
				int i = (timer==22 ? 0 : (timer==19 ? 1 : 2));
				
				ExperimentType type = this.experiments.get(i).getType();
				
				for (Player player : this.players) {
					
					player.playSound(player.getLocation(), type.getSound(), 1.0f, 1.0f);
					player.sendMessage(Messages.PREFIX+" "+Messages.EXPERIMENT_SELECT.toString().replace("%nr%", String.valueOf(i+1))+type.getName());
					
				}
				
				ItemFrame frame = this.item_frame[i];
				
				if(frame!=null){
				
					frame.setItem(new ItemStack(type.getMaterial()));
					frame.getWorld().playEffect(frame.getLocation(), Effect.MOBSPAWNER_FLAMES, 3);
					
					Location location = this.items.get(i+1);
					
					if(location.getBlock().getType()==Material.WALL_SIGN){
						
						Sign state = (Sign)location.getBlock().getState();
						state.setLine(2, "");
				         
						state.setLine(3, type.getName());
				         
						state.update(true);
						
					}
					
				}
					
			}
			
			if(timer==17){
				
				this.players.forEach(player -> player.playSound(player.getLocation(), "lab.speech.link_and", 1.0f, 1.0f));
				
			}
			
			if(timer==13){
				
				BlockState state = this.items.get(0).getBlock().getState();
				state.setRawData((byte) (state.getRawData() & ~8));
				state.update();
				
			}
			
			if(timer==12){
				
				// Turns the host 50 degrees further while keeping waypoint 3's pitch.
				Location location = new Location(dr_zuk.getWorld(), dr_zuk.getLocation().getX(), dr_zuk.getLocation().getY(), dr_zuk.getLocation().getZ(), dr_zuk.getLocation().getYaw()+50.0f, this.zuk.get(3).getPitch());
				
				this.dr_zuk.teleport(location);
				this.main.getVersion().rotateVillager(dr_zuk, location);
				dr_zuk.setVelocity(new Vector(0, 0, 0.01));
				
			}
			
			// Intro-end clip from 12 to 1 with a subtitle per step. At 4 come nausea and night
			// vision for 2000 ticks and the chat-enabled notice, and sparks rise above each head
			// on every step from 4 to 1.
			if(this.timer<=12 && this.timer>0){
				
				GameSound sound = this.sounds[1];
				
				String subtitle = sound.getSubtitle(timer);
				
				for(Player player : this.players){
					
					if(timer==12){
						
						player.playSound(player.getLocation(), sound.getSound(0), 1.0f, 1.0f);
						
					}
					
					if(timer==4){
						
						player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 2000, 2));
						player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 2000, 1));
						
					}
					
					if(subtitle!=null){
						
						player.sendMessage(Messages.DR_ZUK_PREFIX+" "+subtitle);
						
					}
					
				}
				
				if(this.timer==4 && this.main.getConfiguration().getBoolean("Game.PrivateChat")){
					
					for(Player player : this.players){
						
						player.sendMessage(Messages.PREFIX+" "+Messages.GAME_CHAT_ENABLED);
						
					}
					
				}
				
				if(this.timer<=4){
					
					this.players.forEach(player -> player.getWorld().spigot().playEffect(player.getEyeLocation().add(0, 0.5, 0), Effect.FIREWORKS_SPARK, 0, 0, 0, 0, 0, 0.2f, 10, 20));
					
				}
				
			}else if(timer==0){
				
				// At 0 the host is removed, signs and frames are released, intro effects and
				// player time are reset, and the first experiment is set up before the switch to
				// IN_GAME.
				this.dr_zuk.remove();
				this.dr_zuk = null;
				
				for(int i=0; i<this.item_frame.length; i++){
					
					if(this.item_frame[i]!=null){
						
						Location location = this.items.get(i+1);
						
						if(location.getBlock().getType()==Material.WALL_SIGN){
							
							Sign state = (Sign)location.getBlock().getState();
					        
					        String[] parts = Messages.SIGN_NOGAME.toString().split("#");
					        
					        for(int i1=0; i1<parts.length; i1++){
					        	
					        	state.setLine(i1+2, parts[i1]);
					        	
					        }
					        
					        state.update(true);
					        
						}
						
					}
					
					this.item_frame[i]=null;
					
				}
				
				for(Player player : this.players){
					
					player.resetPlayerTime();
					
					player.removePotionEffect(PotionEffectType.CONFUSION);
					player.removePotionEffect(PotionEffectType.NIGHT_VISION);
					
				}
				
				this.startExperiment();
				
				this.setState(GameState.IN_GAME);
				
			}
			
		}else if(this.state==GameState.WAITING){
			
			// Two players are required when forced, otherwise min. Below that the game is stopped
			// and the wait timer reloaded, and the early return skips the decrement so the
			// countdown restarts at the full value.
			if((this.forceStart && this.players.size()<2) || (!this.forceStart && this.players.size()<this.min)){
				
				this.stop();
				
				for(Player player : this.players){
					
					player.sendMessage(Messages.PREFIX+" "+Messages.NOT_ENOUGH_PLAYERS);
					
				}
				
				this.timer=main.getConfiguration().getInt("Game.WaitTime");
				
				return;
				
			}else{
				
				if(timer==0){
					
					// The return below skips the decrement, so BEGIN's first call sees 43, the
					// warmup cue.
					timer=43;
					
					for(int i=0; i<this.players.size(); i++){
						
						Player player = this.players.get(i);
						
						// Player i goes to lobby spawn i, so lobbys needs at least as many entries
						// as there are players.
						player.teleport(this.lobbys.get(i));
						
						player.getInventory().setItem(8, null);
						
						player.playSound(player.getEyeLocation(), SpigotSound.NOTE_PLING.getSound(), 2.0f, 2.0f);
						
					}
					
					this.setState(GameState.BEGIN);
					
					this.status.values().forEach(status -> status.reset());
					
					this.zuk.get(0).getChunk().load();
					this.dr_zuk=this.zuk.get(0).getWorld().spawn(this.zuk.get(0), Villager.class);
					this.dr_zuk.setProfession(Villager.Profession.LIBRARIAN);
					this.dr_zuk.setNoDamageTicks(Integer.MAX_VALUE);
					this.dr_zuk.setCustomName(Messages.DR_ZUK_NAME.toString());
					this.dr_zuk.setCustomNameVisible(true);
					
					main.getVersion().clearGoals(dr_zuk);
					
					// Frames are looked up one block above items[1] onward and stored at i-1; a
					// frame not found stays null, and its reveal skips the frame and sign updates.
					for(int i=1; i<this.items.size(); i++){
						
						ItemFrame frame = GameUtils.getFrame(this.items.get(i).getBlock().getRelative(BlockFace.UP).getLocation());
						
						if(frame!=null){
							
							this.item_frame[i-1]=frame;
							
							frame.setRotation(Rotation.NONE);
							
						}
						
					}
					
					return;
					
				}
				
				// Start notices go out on every step from 5 down, and on multiples of 10 above
				// that.
				for(Player player : this.players){
					
					if(timer<=5){
						
						player.playSound(player.getEyeLocation(), SpigotSound.NOTE_PLING.getSound(), 1.0f, 0.5f);
						player.sendMessage(Messages.PREFIX+" "+Messages.GAME_START.toString().replace("%timer%", String.valueOf(this.timer)));
						
					}else if(timer%10==0){
						
						player.sendMessage(Messages.PREFIX+" "+Messages.GAME_START.toString().replace("%timer%", String.valueOf(this.timer)));
						
					}
					
				}
				
			}
			
		}
		
		// The shared decrement runs for every branch that did not return; branches return wherever
		// the next call must see a newly set value unchanged.
		this.timer--;
		
	}

}
