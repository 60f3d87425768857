// Stand-in for Bukkit's FileConfiguration: hands its work on to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration {

	private final YamlConfiguration yaml;

	public FileConfiguration(YamlConfiguration yaml) {
		this.yaml = yaml;
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		yaml.getOptions().setCopyDefaults(value);
	}

	public String getString(String path) {
		return yaml.getString(path);
	}

	public List<String> getStringList(String path) {
		return yaml.getStringList(path);
	}

	public void set(String path, Object value) {
		yaml.set(path, value);
	}

	public void save(File file) {
		try {
			yaml.save(file);
		} catch (IOException e) {
			// Bukkit's save(File) throws IOException; this stub wraps it unchecked.
			throw new UncheckedIOException(e);
		}
	}
}
