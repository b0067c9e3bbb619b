/*
 * A central table of the plugin's player-facing text, one enum constant per message, each holding
 * a default string with Minecraft section-sign formatting codes. Callers read a message through
 * toString, which returns the current text as is, so tokens such as %name% or %timer% stay literal
 * until the caller replaces them. setMessage can overwrite any constant's text at runtime, turning
 * '&' codes into section signs. getEnum looks a constant up by its exact name and returns null
 * when none matches. Since enum constants are single shared instances, an overwrite is seen by
 * every later reader.
 */
package ro.Syrilor.TheLab;

public enum Messages {
	
	/**
	 * PREFIX and DR_ZUK_PREFIX end in a separator glyph with no trailing space, so any text
	 * appended to them follows right after it.
	 */
	PREFIX("§8▎ §3The§bLab§8 ▏"),
	DR_ZUK_NAME("§e§lDr Zuk"),
	DR_ZUK_PREFIX("§8▎ §3Dr §bZuk§8 ▏"),
	GAME_IS_FULL("§cGame is full!"),
	GAME_NULL("§cGame dosen't exist!"),
	GAME_HAS_STARTED("§aGame already started!"),
	GAME_JOIN_ANOTHER_GAME("§cYou can't play in more than 1 game!"),
	/**
	 * %timer% is a literal token here, and toString does not fill it in.
	 */
	GAME_START("§7Game starts in §c%timer%§7 seconds."),
	/**
	 * GAME_JOIN and GAME_LEAVE share the same %name%, %size% and %maxsize% tokens.
	 */
	GAME_JOIN("§a%name% §7has joined the game. §8(§d%size%§8/§d%maxsize%§8)"),
	GAME_LEAVE("§a%name% §7has left the game. §8(§d%size%§8/§d%maxsize%§8)"),
	GAME_LEFT("§cYou left the game"),
	GAME_NOGAME_LEAVE("§cYou have to be in game to use this command!"),
	GAME_NO_PLAYERS("§c§lNot enough player for game to continue!"),
	GAME_CHAT_DISABLED("§7Chat is now §cdisabled."),
	GAME_CHAT_ENABLED("§7Chat is now §aenabled."),
	GAME_NO_PERMISSION("§cYou don't have this permission!"),
	GAME_START_BROADCAST(""),
	GAME_START_ADVERT(""),
	GAME_ELIMINATED("§3§l%player% §7has been eliminated!"),
	TITLE_ELIMINATED("§b§lYou were §c§lELIMINATED!"),
	TITLE_GO("§aGo!"),
	CHAT_FORMAT("§7%player%§f: %message%"),
	/**
	 * The atom amounts in TOP_FIRST to TOP_THIRD are fixed text, not values read from anywhere, so
	 * changing an award elsewhere leaves these strings as they are.
	 */
	TOP_FIRST("§e§lFirst: §9%first% §7[+ 3 Atoms]"),
	TOP_SECOND("§b§lSecond: §9%second% §7[+ 2 Atoms]"),
	TOP_THIRD("§6§lThird: §9%third% §7[+ 1 Atoms]"),
	/**
	 * The TOP_NO* fallbacks have no color codes of their own.
	 */
	TOP_NOFIRST("No First"),
	TOP_NOSECOND("No Second"),
	TOP_NOTHIRD("No Third"),
	TOP_RESULTS(" §b§l%experiment% Results"),
	/**
	 * SIGN_FIRST to SIGN_FOURTH are four separate templates. SIGN_FIRST is only the %prefix%
	 * token, and SIGN_THIRD and SIGN_FOURTH carry %state%, %min% and %max%.
	 */
	SIGN_FIRST("%prefix%"),
	SIGN_SECOND("Right click"),
	SIGN_THIRD("§5• §f§l%state% §5•"),
	SIGN_FOURTH("§c»§8§l%min%/%max%§c«"),
	/**
	 * SIGN_NOGAME is built from three pieces joined by a literal '#', the same marker used inside
	 * the experiment descriptions below.
	 */
	SIGN_NOGAME("No game" + "#" + "selected."),
	/**
	 * The STATE_* words have no color codes.
	 */
	STATE_WAITING("WAITING"),
	STATE_IN_GAME("IN GAME"),
	STATE_ENDING("ENDING"),
	NOT_ENOUGH_PLAYERS("§c§lNot enough players!"),
	ITEM_RIGHT_CLICK("Right click"),
	ITEM_LEFTGAME_NAME("§c§lLeave game"),
	ITEM_LEFTGAME_LORE("§7Leave the game."),
	/**
	 * "of 3" is fixed text, in line with the three experiments that NOT_ENOUGH_MICROGAMES asks
	 * for. Neither string adapts to any other count.
	 */
	TITLE_EXPERIMENT("§3Experiment §b%experiment% §3of §a3"),
	/**
	 * The string ends in a bare color code, so any text appended to it, for example an experiment
	 * name, is shown in that color.
	 */
	EXPERIMENT_SELECT("§a§lExperiment %nr%: §b"),
	/**
	 * Each SUBTITLE_FINALn group is a sequence of lines named FIRST, SECOND and so on. The
	 * constants hold only the text, and nothing here sets the order or timing of their display.
	 */
	SUBTITLE_FINAL1_FIRST("§a§lAbsolutely outstanding."),
	SUBTITLE_FINAL1_SECOND("§a§lThat was a great days work!"),
	SUBTITLE_FINAL1_THIRD("§a§lCongratulations subjects."),
	SUBTITLE_FINAL3_FIRST("§a§lOh goodie!"),
	SUBTITLE_FINAL3_SECOND("§a§lYou've excelled yourself throughout.."),
	SUBTITLE_FINAL3_THIRD("§a§lthese experiments."),
	SUBTITLE_FINAL3_FOURTH("§a§lGood testing!"),
	SUBTITLE_FINAL5_FIRST("§a§lMmm yes. Very good. Very good!"),
	SUBTITLE_FINAL5_SECOND("§a§lNow..."),
	SUBTITLE_FINAL5_THIRD("§a§lAway with you..."),
	SUBTITLE_FINAL5_FOURTH("§a§lThe sheep squasher isn't going to finish itself."),
	SUBTITLE_FINAL7_FIRST("§a§lRight! I think we're done here."),
	SUBTITLE_FINAL7_SECOND("§a§lYou can collect your payment.."),
	SUBTITLE_FINAL7_THIRD("§a§lin potatoes.."),
	SUBTITLE_FINAL7_FOURTH("§a§lon the way out."),
	SUBTITLE_FINAL9_FIRST("§a§lWith all this new knowledge..."),
	SUBTITLE_FINAL9_SECOND("§a§lI might be able to finally create.."),
	SUBTITLE_FINAL9_THIRD("§a§lHOVERBOARDS! Hehehe"),
	/**
	 * The MIDGAME lines run 1 to 16 with no gaps, and the ENDGAME lines below run 1 to 17.
	 */
	SUBTITLE_MIDGAME_1("§a§lI did not predict this!"),
	SUBTITLE_MIDGAME_2("§a§lThis is changing EVERYTHING!"),
	SUBTITLE_MIDGAME_3("§a§lThe pie is a lie!"),
	SUBTITLE_MIDGAME_4("§a§lFantastic! It's nearly complete."),
	SUBTITLE_MIDGAME_5("§a§lIt's working!"),
	SUBTITLE_MIDGAME_6("§a§lYou're making history today!"),
	SUBTITLE_MIDGAME_7("§a§lKeep up the good work!"),
	SUBTITLE_MIDGAME_8("§a§lYes... yes... YES!"),
	SUBTITLE_MIDGAME_9("§a§lMmmm... just a little more."),
	SUBTITLE_MIDGAME_10("§a§l*humming* AH! There you are!"),
	SUBTITLE_MIDGAME_11("§a§lWe've almost got all the data required."),
	SUBTITLE_MIDGAME_12("§a§lHahaaaa! Excellent."),
	SUBTITLE_MIDGAME_13("§a§lMore! MOREEE"),
	SUBTITLE_MIDGAME_14("§a§lWe're making history here!"),
	SUBTITLE_MIDGAME_15("§a§lPerfect!"),
	SUBTITLE_MIDGAME_16("§a§lI can't believe this is working."),
	SUBTITLE_ENDGAME_1("§a§lAcceptable work."),
	SUBTITLE_ENDGAME_2("§a§lExcellent job!"),
	SUBTITLE_ENDGAME_3("§a§lExceptional!"),
	SUBTITLE_ENDGAME_4("§a§lExemplary!"),
	SUBTITLE_ENDGAME_5("§a§lMagnificant!"),
	SUBTITLE_ENDGAME_6("§a§lOutstanding!"),
	SUBTITLE_ENDGAME_7("§a§lYour finest efforts yet."),
	SUBTITLE_ENDGAME_8("§a§lGreat work!"),
	SUBTITLE_ENDGAME_9("§a§lMarvelous!"),
	SUBTITLE_ENDGAME_10("§a§lBeyond satisfactory!"),
	SUBTITLE_ENDGAME_11("§a§lWonderfull!"),
	SUBTITLE_ENDGAME_12("§a§lTop performance!"),
	SUBTITLE_ENDGAME_13("§a§lTip top efforts!"),
	SUBTITLE_ENDGAME_14("§a§lSplendid as always!"),
	SUBTITLE_ENDGAME_15("§a§lAdmirable stuff!"),
	SUBTITLE_ENDGAME_16("§a§lFantastic!"),
	SUBTITLE_ENDGAME_17("§a§lTop Notch!"),
	/**
	 * The intro groups differ in length: INTRO1 has four lines, INTRO2 and INTRO3 six, and INTRO4
	 * five.
	 */
	SUBTITLE_INTRO1_FIRST("§a§lAh, fantastic! You've arrived!"),
	SUBTITLE_INTRO1_SECOND("§a§lRighteo, we need to get straight to it."),
	SUBTITLE_INTRO1_THIRD("§a§lWe've got a long day of testing ahead of us."),
	SUBTITLE_INTRO1_FOURTH("§a§lLet's see which experiments we're doing today..."),
	SUBTITLE_INTRO2_FIRST("§a§lGreetings, fellow commrades."),
	SUBTITLE_INTRO2_SECOND("§a§lOh.."),
	SUBTITLE_INTRO2_THIRD("§a§lI expected better.."),
	SUBTITLE_INTRO2_FOURTH("§a§lbut I'm sure you'll do just splendid! Heheh"),
	SUBTITLE_INTRO2_FIFTH("§a§lLet's find out what the almighty machine.."),
	SUBTITLE_INTRO2_SIXTH("§a§lhas in store for us today!"),
	SUBTITLE_INTRO3_FIRST("§a§lGood day, test subjects."),
	SUBTITLE_INTRO3_SECOND("§a§lNo time to dilly daddle.."),
	SUBTITLE_INTRO3_THIRD("§a§llet's get to it!"),
	SUBTITLE_INTRO3_FOURTH("§a§lIf you could kindly diverge your eyes..."),
	SUBTITLE_INTRO3_FIFTH("§a§lto the experinator, we'll find out.."),
	SUBTITLE_INTRO3_SIXTH("§a§lwhich experiments we'll be doing today."),
	SUBTITLE_INTRO4_FIRST("§a§l*Clears throat*."),
	SUBTITLE_INTRO4_SECOND("§a§lIf I could have your.."),
	SUBTITLE_INTRO4_THIRD("§a§lundivided attention please."),
	SUBTITLE_INTRO4_FOURTH("§a§lLet's find out what the almighty machine.."),
	SUBTITLE_INTRO4_FIFTH("§a§lhas in store for us today!"),
	SUBTITLE_INTROEND1_FIRST("§a§lA rather fine selection.."),
	SUBTITLE_INTROEND1_SECOND("§a§lwouldn't you say?"),
	SUBTITLE_INTROEND1_THIRD("§a§lWell.."),
	SUBTITLE_INTROEND1_FOURTH("§a§lLet's get to it."),
	/**
	 * The last line of each INTROEND group uses a different color, without bold, unlike the lines
	 * before it.
	 */
	SUBTITLE_INTROEND1_FIFTH("§dBegining the teleportation process."),
	SUBTITLE_INTROEND2_FIRST("§a§lGooooooood."),
	SUBTITLE_INTROEND2_SECOND("§a§lGreat infact."),
	SUBTITLE_INTROEND2_THIRD("§a§lLet's begin.."),
	SUBTITLE_INTROEND2_FOURTH("§dInitializing teleportation field!"),
	SUBTITLE_INTROEND3_FIRST("§a§lA rather fine selection.."),
	SUBTITLE_INTROEND3_SECOND("§a§lwouldn't you say?"),
	SUBTITLE_INTROEND3_THIRD("§a§lWell.."),
	SUBTITLE_INTROEND3_FOURTH("§a§lLet's get to it."),
	SUBTITLE_INTROEND3_FIFTH("§dStart the teleporters!"),
	/**
	 * %min% is the only token, filled in by whoever shows this message.
	 */
	BAR_PLAYERS("§cThere should be at least §b%min%§c for game to begin!"),
	/**
	 * Each experiment description is one string of three segments with a literal '#' between them.
	 * An edit should keep that marker where a segment should end.
	 */
	BOATWARS("§eUse your weapon to destroy other peoples boats! Everytime" + "#" + "§eyour boat is destroyed, you will respawn with a new ride." + "#" + "§ePerson to break the most opponents boats, wins. Sploosh!"),
	ROCKETRACE("§eMine “Fuel Ores” in the hazard zone using your Xtractore(TM)" + "#" + "§eTake the mined “Fuel” to your designated tank. First to fill" + "#" + "§ewins. Note: You can only carry one Fuel block at a time."),
	PIGRACING("§eMove your pig forward along the course by pressing the right" + "#" + "§eitem in your hotbar. The item moves slot every time you use" + "#" + "§eit. Avoid the red item or your pig will be reset to start."),
	FIGHT("§eZuk has made new chemical compounds the he believes can" + "#" + "§eturn you into super-warriors! Battle and collect the" + "#" + "§epowerups for cool effects! Most kills defines the winner."),
	WHACKAMOB("§eThe mob generators are working too well! There are too" + "#" + "§emany mobs and we need to get rid of them. Shoot to kill." + "#" + "§eMobs further away give more points. Most points win."),
	BALLOON_POP("§eIt's time to be a rebel! Pop as many balloons as you can" + "#" + "§ewith your trusty Laser Bow. Keep a look out for TNT and gold" + "#" + "§eblocks... they give you more points. Most points wins."),
	BREAKING_BLOCKS("§eDestroy as much of the environment as you can in the given" + "#" + "§etime. Collect TNT from the gold blocks that drop from the" + "#" + "§epipes above. Most destroyed blocks wins!"),
	CATASTROPHIC("§eZuk has messed up! The Lab is slowly imploding. Avoid the" + "#" + "§eTNT and creepers. The test subject to take the least" + "#" + "§etotal damage wins! RUUUUUUUN! SAVE YOURSELF!"),
	SPLEGG("§eUse your experimental Splegg gun to shoot eggs at blocks." + "#" + "§eBlocks that are hit by eggs are destroyed. Try and make all" + "#" + "§eother players fall. Last man standing wins."),
	SNOWMAN("§eDr.Zuk has watched Frozen too much, and now he dreams" + "#" + "§eof Snowmen. Collect snow and pumpkins to build awesome" + "#" + "§eSnowmen! Tester to build the most wins."),
	GOLD_RUSH("§eUse the UltraPick to mine the summoned ores." + "#" + "§eGold ores regenerate over time, after a random interval." + "#" + "§eTester with most Gold Ingots in two minutes wins."),
	ELECTRIC_FLOOR("§eKeep moving! As you run around, blocks you run on will be" + "#" + "§echarged. White blocks, will turn blue, purple and finally" + "#" + "§ered. Once the blocks are red (charged) they will kill you."),
	CRAZY_PAINT("§eUse your PaintShooter2000 to shoot crazy paint bombs" + "#" + "§earound the room. Tester with the most blocks their color" + "#" + "§ewill win"),
	DODGE_BALL("§eUse your DodgeBall gun to shoot SnowBalls at each other." + "#" + "§eMake sure to avoid being hit, the tester that gets hit the " + "#" + "§eleast will be deemed the DodgeBall champion!"),
	/**
	 * Item display names start here, each starting with its own color and style codes.
	 */
	BALLOON_POP_ITEM("§a§lPewPewGun"),
	/**
	 * "/10" is fixed text, and %fuel% is the only variable part.
	 */
	ROCKETRACE_FUEL("§a§lFuel Added! §8§l» §b§l%fuel%/10"),
	ROCKETRACE_ALREADY_FUEL("§c§lYou already have fuel! §3§lReturn it to your tank."),
	ROCKETRACE_FOLLOW_COMPASS("§b§lFuel Collected! Deposit it. §8§l(Follow compass)"),
	ROCKETRACE_ITEM("§e§lXtractore"),
	BREAKINGBLOCKS_PICKAXE("§b§lSwing-O-Matic"),
	BREAKINGBLOCKS_AXE("§a§lWood-Chopper"),
	BREAKINGBLOCKS_SPADE("§c§lShovelator"),
	BREAKINGBLOCKS_TNT("§c§lBlockBuster"),
	BREAKINGBLOCKS_SUIT("§e§lHazmat Suit"),
	BOATWARS_ITEM("§3§lBoat§b§lBreaker"),
	FIGHTBOW_ITEM("§cBattle§lBow"),
	/**
	 * %powerup% is left for the caller to fill in.
	 */
	FIGHT_POWERUP("§3You have gained a §b§l%powerup%§3 powerup!"),
	FIGHTSWORD_ITEM("§7The§lSplinter"),
	FIGHT_KILL_TITLE("§b§lYou were §c§lKILLED"),
	BOATWARS_RESPAWN_TITLE("§b§lYou have been §c§lRESPAWNED"),
	CRAZY_PAINT_ITEM("§b§lPaintShooter §c§l2000"),
	DODGEBALL_ITEM("§a§lHoe-Yeah!"),
	GOLDRUSH_ITEM("§bUltra§3Pick"),
	SNOWMAN_ITEM("§b§lFrostBreaker!"),
	SPLEGG_ITEM("§a§lSplegg§b§lGun"),
	PIGRACING_RESET_ITEM("§c§lNo §8§l»§7§l Back To Start"),
	PIGRACING_FORWARD_ITEM("§a§lGo §8§l»§7§l Move Forward"),
	PIGRACING_PIG_COLOR("§c§lYour pig color"),
	/**
	 * The pig name has no color codes, only the %player% token.
	 */
	PIGRACING_PIG_NAME("%player%'s pig"),
	WHACKAMOB_ITEM("§c§lMobDestroyer"),
	KILL_TITLE("§a✚ §b§l1 KILL"),
	/**
	 * The required count of 3 is written into the text, not taken from a setting.
	 */
	NOT_ENOUGH_MICROGAMES("§cThere must be set 3 experiments for game to work!"),
	RESTRICTED_COMMAND("§cYou can't use commands in-game!"),
	SCOREBOARD_MOST_ATOMS("§bMost Atoms Win"),
	SCOREBOARD_ATOMS_LEADERS("§e§lAtom Leaders"),
	/**
	 * This label ends in a color code and a '#' with nothing after it, so the map identifier, if
	 * appended, takes that color. Its '#' is the same character that splits the description
	 * strings.
	 */
	SCOREBOARD_LOBBY_ID("Map: §a#"),
	SCOREBOARD_LOBBY_PLAYERS("Players:"),
	SCOREBOARD_LOBBY_GAME_START("Game starts in:"),
	SCOREBOARD_LOBBY_WAITING("Waiting..."),
	SCOREBOARD_LOBBY_SERVER("§ewww.spigotmc.org"),
	SCOREBOARD_TITLE("§8[§3The§bLab§8]"),
	SCOREBOARD_INGAME_TITLE("§e§lLab §8§l»§7§l %timer%"),
	SCOREBOARD_LEADERS("§6§lLeaders"),
	SCOREBOARD_EXPERIMENT("§7§lExperiment"),
	SCOREBOARD_FIGHT_FIRSTLINE("§b§lYour score"),
	SCOREBOARD_CATASTROPHIC_FIRSTLINE("§b§lDamage taken"),
	SCOREBOARD_WHACKAMOB_FIRSTLINE("§b§lYour score"),
	SCOREBOARD_BOATWARS_FIRSTLINE("§b§lBoats Sunk"),
	SCOREBOARD_BALLONPOP_FIRSTLINE("§b§lYour score"),
	SCOREBOARD_BALLONPOP_SECONDLINE("§b§lTotal shots"),
	SCOREBOARD_SPLEGG_FIRSTLINE("§b§lBlock Count"),
	SCOREBOARD_ROCKETRACE_FIRSTLINE("§b§lFuel Left"),
	SCOREBOARD_BREAKINGBLOCKS_FIRSTLINE("§b§lScore"),
	SCOREBOARD_BREAKINGBLOCKS_SECONDLINE("§b§lBlocks Left"),
	SCOREBOARD_SPLEGG_SECONDLINE("§b§lEggs Fired"),
	SCOREBOARD_SPLEGG_THIRDLINE("§6§lTesters Left"),
	SCOREBOARD_CRAZYPAINTS_FIRSTLINE("§b§lPainted"),
	SCOREBOARD_CRAZYPAINTS_SECONDLINE("§b§lTotal fired"),
	SCOREBOARD_DODGEBALL_FIRSTLINE("§b§lYour score"),
	SCOREBOARD_DODGEBALL_SECONDLINE("§b§lTotal shots"),
	SCOREBOARD_GOLDRUSH_FIRSTLINE("§b§lGold Mined"),
	SCOREBOARD_GOLDRUSH_SECONDLINE("§b§lTotal Mined"),
	SCOREBOARD_SNOWMAN_FIRSTLINE("§b§lYour score"),
	SCOREBOARD_SNOWMAN_SECONDLINE("§b§l# of snowmen"),
	SCOREBOARD_ELECTRICFLOOR_FIRST("§b§lLast death"),
	/**
	 * The setup and admin messages from here on use the tokens %id%, %location%, %node%,
	 * %experiment% and %experiments%, each replaced by the caller.
	 */
	SIGN_CREATED("§aJoin sign created for game §b%id%§a."),
	SETUP_FIRST_CORNER("§7First corner set at §a%location%§7."),
	SETUP_SECOND_CORNER("§7Second corner set at §a%location%§7."),
	/**
	 * A color code sits between %command% and %arguments%, so the arguments text is styled apart
	 * from the command name.
	 */
	HELP_COMMAND("§a/tl %command%§7%arguments%"),
	GAME_NOT_FOUND("§cNo game found with this ID."),
	GAME_NOT_STARTED("§cGame has not been started!"),
	GAME_STOPPED("§cGame successfully stopped!"),
	GAME_DELETED("§aGame §b%id%§a has been deleted."),
	NOT_A_NUMBER("§cMust be a number!"),
	PLUGIN_RELOADED("§aPlugin reloaded!"),
	SETUP_NO_GAME("§cStart a setup first with §a/tl create <id> <min>§c!"),
	SETUP_NO_EXPERIMENT("§cChoose an experiment first with §a/tl addexperiment <experiment>§c!"),
	SETUP_NO_CORNERS("§cMark both corners first: left and right click blocks with a blaze rod."),
	SETUP_ID_USED("§cA game with this ID already exists!"),
	SETUP_CREATED("§aSetup of game §b%id%§a started."),
	SETUP_SAVED("§7Saved §a%node%§7."),
	SETUP_UNKNOWN_EXPERIMENT("§cUnknown experiment! Known: §7%experiments%"),
	SETUP_EXPERIMENT("§aNow setting up §b%experiment%§a of game §b%id%§a."),
	SETUP_EXPERIMENT_REMOVED("§aExperiment §b%experiment%§a removed from game §b%id%§a."),
	/**
	 * This constant has no color codes, unlike its neighbours.
	 */
	SCOREBOARD_ELECTRICFLOOR_NODEATH("Nobody death yet."),
	SCOREBOARD_ELECTRICFLOOR_SECOND("§b§lTesters left");
	
	/**
	 * Not final: it starts as the constructor's default and setMessage may replace it later. The
	 * value is held by the shared enum constant, so one change holds for the whole runtime.
	 */
	private String msg;
	
	/**
	 * Stores the default text exactly as written, with the section signs already in place and no
	 * '&' conversion.
	 */
	Messages(String msg) {
		this.msg = msg;
	}
	
	/**
	 * Replaces every '&' with the section sign (0xA7), so "&aHello" becomes "§aHello". A plain '&'
	 * meant as text is converted too. A null argument throws NullPointerException at s.replace,
	 * and msg is left unchanged.
	 */
	public void setMessage(String s) {
		msg = s.replace('&', (char) 0xA7);
	}
	
	/**
	 * Returns the current text unchanged, tokens included. Using a constant in string
	 * concatenation therefore gives the text, not the constant name.
	 */
	@Override
	public String toString() {
		return msg;
	}
	
	/**
	 * Compares the argument with each constant's name() in turn, case-sensitive. "PREFIX" returns
	 * PREFIX, but "prefix" or " PREFIX" finds nothing. A null argument makes every equals call
	 * false, so it also returns null and does not throw.
	 */
	public static Messages getEnum(String s) {
		for(Messages m : values()) {
			if(m.name().equals(s)) {
				return m;
			}
		}
		// Unlike valueOf, an unknown name gives null rather than an exception, so callers must
		// check for null before using the result.
		return null;
	}
	
}
