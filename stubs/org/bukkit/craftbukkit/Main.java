// Stand-in for a Minecraft server: loads the plugin that plugin.yml names, then plays each line of standard input as what a player does.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike CraftBukkit's Main, which starts a networked server, this loads one plugin and replays
 * join, move and chat lines from standard input as player actions.
 */
public class Main {
	public static File dataFolder;
	public static final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public static final List<Listener> listeners = new ArrayList<Listener>();
	public static final Map<String, Player> players = new HashMap<String, Player>();

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		dataFolder = new File(args.length > 0 ? args[0] : "plugins", "Security");
		listeners.clear();
		players.clear();
		Map<String, Object> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
		for (Map.Entry<String, Map<String, List<String>>> entry : ((Map<String, Map<String, List<String>>>) description.get("commands")).entrySet()) {
			PluginCommand command = new PluginCommand();
			commands.put(entry.getKey(), command);
			for (String alias : entry.getValue().getOrDefault("aliases", new ArrayList<String>())) {
				commands.put(alias, command);
			}
		}
		((JavaPlugin) Class.forName((String) description.get("main")).newInstance()).onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					play(line.trim().split(" ", 3));
				}
			} catch (Exception e) {
				System.out.println("Cannot do '" + line + "': " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
	}

	private static void play(String[] words) throws Exception {
		OnlinePlayer player = (OnlinePlayer) players.get(words[1]);
		String[] rest = words[2].split(" ");
		if (words[0].equals("join")) {
			player = new OnlinePlayer(words[1], InetAddress.getByName(rest[0]), Arrays.asList(rest).subList(1, rest.length));
			players.put(words[1], player);
			call(new PlayerJoinEvent(player));
		} else if (words[0].equals("move")) {
			Location from = player.location;
			player.location = new Location(Double.parseDouble(rest[0]), Double.parseDouble(rest[1]), Double.parseDouble(rest[2]));
			call(new PlayerMoveEvent(player, from));
			System.out.println(words[1] + " is at " + player.location);
		} else if (words[0].equals("chat") && words[2].startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, words[2]);
			call(event);
			String label = rest[0].substring(1).toLowerCase();
			PluginCommand command = commands.get(label);
			if (event.isCancelled()) {
				return;
			}
			if (command == null) {
				player.sendMessage("Unknown command.");
			} else {
				command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(rest, 1, rest.length));
			}
		} else if (words[0].equals("chat")) {
			// Fired on the reading thread, not asynchronously as in Bukkit.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
			call(event);
			if (!event.isCancelled()) {
				System.out.println("<" + words[1] + "> " + words[2]);
			}
		} else {
			throw new IllegalArgumentException("not join, chat or move");
		}
	}

	/**
	 * Handlers run in listener registration order; Bukkit instead orders them by priority.
	 */
	private static void call(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	private static class OnlinePlayer implements Player {
		private final String name;
		private final InetAddress address;
		private final List<String> permissions;
		private Location location = new Location(0, 64, 0);

		OnlinePlayer(String name, InetAddress address, List<String> permissions) {
			this.name = name;
			this.address = address;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		}

		public InetSocketAddress getAddress() {
			return new InetSocketAddress(address, 25565);
		}

		/**
		 * Only names from the join line count; Bukkit also applies permission defaults and op
		 * status.
		 */
		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		public void sendMessage(String message) {
			// Colour codes are stripped.
			System.out.println("[to " + name + "] " + message.replaceAll("\u00a7.", ""));
		}

		/**
		 * Always succeeds and fires no teleport event, unlike Bukkit.
		 */
		public boolean teleport(Location location) {
			this.location = location;
			return true;
		}
	}
}
