// Stand-in for Bukkit's YamlConfiguration: reads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			// Malformed YAML throws here, unlike Bukkit.
			Map<String, Object> root = new Yaml().load(in);
			configuration.root = root == null ? configuration.root : root;
		} catch (IOException e) {
			// no file yet: nothing in it
		}
		return configuration;
	}
}
