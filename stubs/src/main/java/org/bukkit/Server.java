// Stand-in for a Bukkit server: loads the plug-in from its plugin.yml and reads console lines that stand for what players do.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	private static final String LINES = "Lines: join NAME [WORLD] | quit NAME | NAME /COMMAND ARGS | /COMMAND ARGS | NAME sign L1|L2|L3|L4 | NAME click | NAME hit";
	
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Set<String> permissions = new HashSet<String>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;
	private int joins;
	
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
		
		public boolean hasPermission(String permission) {
			return true;
		}
		
		public String getName() {
			return "console";
		}
	};
	
	public Server() {
		Bukkit.server = this;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public Player getPlayer(String name) {
		// Only an exact name, ignoring case, finds a player here. Bukkit's getPlayer(String) also
		// accepts a name prefix.
		return players.get(name.toLowerCase());
	}
	
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"));
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			// Only the usage is kept from each command entry. A command's permission key is never
			// checked before onCommand runs, unlike Bukkit.
			commands.put(command.getKey().toLowerCase(), new Command(command.getKey(), (String) command.getValue().get("usage")));
		}
		for (Map.Entry<String, Map<String, Object>> permission : ((Map<String, Map<String, Object>>) description.get("permissions")).entrySet()) {
			// Only a default of true is granted to joining players. Bukkit also honours the op and
			// not op defaults, which are dropped here.
			if (Boolean.TRUE.equals(permission.getValue().get("default"))) {
				permissions.add(permission.getKey());
			}
		}
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name"));
	}
	
	public Player join(String name, String world) {
		worlds.putIfAbsent(world, new World(world));
		Player player = new Player(name, new Location(worlds.get(world), 10 * joins++, 64, 0), new HashSet<String>(permissions));
		players.put(name.toLowerCase(), player);
		System.out.println(name + " joined at " + player.getLocation());
		return player;
	}
	
	public void quit(String name) {
		players.remove(name.toLowerCase());
		System.out.println(name + " left");
	}
	
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}
	
	// Missing lines are empty.
	public Block placeSign(String... lines) {
		String[] four = { "", "", "", "" };
		System.arraycopy(lines, 0, four, 0, Math.min(lines.length, 4));
		pluginManager.callEvent(new SignChangeEvent(four));
		System.out.println("Sign: " + String.join(" | ", four));
		return new Block(new Sign(four));
	}
	
	public void click(Player player, Action action, Block block) {
		pluginManager.callEvent(new PlayerInteractEvent(player, action, block));
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(Server.class.getClassLoader());
		System.out.println(LINES);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Block sign = null;
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +", 2);
			String rest = words.length > 1 ? words[1] : "";
			Player player = server.getPlayer(words[0]);
			if (words[0].startsWith("/")) {
				server.dispatchCommand(server.console, line);
			} else if (words[0].equals("join") && !rest.isEmpty()) {
				String[] join = rest.split(" +");
				server.join(join[0], join.length > 1 ? join[1] : "world");
			} else if (words[0].equals("quit") && !rest.isEmpty()) {
				server.quit(rest);
			} else if (player == null) {
				System.out.println(words[0].isEmpty() ? LINES : words[0] + " is not online. " + LINES);
			} else if (rest.startsWith("/")) {
				server.dispatchCommand(player, rest);
			} else if (rest.startsWith("sign")) {
				sign = server.placeSign(rest.substring(4).trim().split("\\|"));
			} else if (!rest.equals("click") && !rest.equals("hit")) {
				System.out.println(LINES);
			} else if (sign == null) {
				System.out.println("No sign written yet.");
			} else {
				server.click(player, rest.equals("click") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, sign);
			}
		}
	}
}
