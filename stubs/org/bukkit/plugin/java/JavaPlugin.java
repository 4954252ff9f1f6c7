// Stand-in for Bukkit's JavaPlugin: its data folder and commands come from the stand-in server org.bukkit.craftbukkit.Main.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private FileConfiguration config;

	public void onEnable() {
	}

	public File getDataFolder() {
		return Main.dataFolder;
	}

	/**
	 * Sets no jar defaults, unlike Bukkit.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}

	/**
	 * Ignores replace: an existing file throws, where Bukkit logs a warning instead.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		try {
			getDataFolder().mkdirs();
			Files.copy(getClass().getResourceAsStream("/" + resourcePath), new File(getDataFolder(), resourcePath).toPath());
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public PluginCommand getCommand(String name) {
		return Main.commands.get(name);
	}
}
