// Stand-in for Bukkit's JavaPlugin: its config.yml is in plugins/NAME/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStreamReader;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private final String name = resource("plugin.yml").getString("name");
	private final File file = new File("plugins/" + name, "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
		yaml.setDefaults(resource("config.yml"));
		config = new FileConfiguration(yaml);
	}

	public void saveConfig() {
		getConfig().save(file);
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			// Bukkit copies the bundled file byte for byte; this stub re-serializes it through
			// YAML, so formatting and comments may differ.
			new FileConfiguration(resource("config.yml")).save(file);
		}
	}

	private YamlConfiguration resource(String path) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(path)));
	}
}
