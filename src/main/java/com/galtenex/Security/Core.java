/*
 * Enables the plugin: it copies the bundled config.yml and messages.yml into the data folder when
 * they are absent, loads messages.yml and players.yml, builds Config, then attaches executors for
 * login, setcode and changecode and registers the login listener. The static instance, set first
 * in onEnable, exposes the shared state: the API, Messages, both loaded configurations and the
 * in-memory set of logged-in players. savePlayers writes the players configuration back to
 * players.yml.
 */
package com.galtenex.Security;

import com.galtenex.Security.commands.ChangeCodeCommand;
import com.galtenex.Security.commands.LoginCommand;
import com.galtenex.Security.commands.SetCodeCommand;
import com.galtenex.Security.listeners.LoginListener;
import com.galtenex.Security.utils.Config;
import com.galtenex.Security.utils.Messages;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

	private static Core instance;
	private API api = new API();
	private Messages message = new Messages();
	private FileConfiguration messages;
	private FileConfiguration players;
	public Set<Player> isLoggedin = new HashSet<Player>();

	public void onEnable() {
		instance = this;
		for (String name : new String[] {"config.yml", "messages.yml"}) {
			// Existing files are left as they are, so edited settings survive restarts.
			if (!new File(getDataFolder(), name).exists()) {
				saveResource(name, false);
			}
		}
		messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
		players = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "players.yml"));
		new Config();
		getCommand("login").setExecutor(new LoginCommand());
		getCommand("setcode").setExecutor(new SetCodeCommand());
		getCommand("changecode").setExecutor(new ChangeCodeCommand());
		Bukkit.getPluginManager().registerEvents(new LoginListener(), this);
	}

	public static Core getInstance() {
		return instance;
	}

	public API getAPI() {
		return api;
	}

	public Messages getMessage() {
		return message;
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	public FileConfiguration getPlayers() {
		return players;
	}

	/**
	 * A failed write is only printed, so callers cannot tell that it failed.
	 */
	public void savePlayers() {
		try {
			players.save(new File(getDataFolder(), "players.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
