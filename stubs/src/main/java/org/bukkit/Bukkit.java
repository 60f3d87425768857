// Stand-in for Bukkit and its server: enables the plug-in jar named by args[0], then reads
// lines "op NAME", "join NAME" or "NAME LABEL ARGS..." (NAME typing /LABEL ARGS; console is the console).
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	private static PluginManager pluginManager;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		pluginManager = new PluginManager();
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Bukkit.class.getClassLoader());
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
		Map<String, Command> commands = new HashMap<>();
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			Command command = new Command(name);
			commands.put(name, command);
			description.getStringList("commands." + name + ".aliases").forEach(alias -> commands.put(alias, command));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] words = in.nextLine().split(" ");
			if (words.length < 2) {
				continue;
			}
			Player player = players.computeIfAbsent(words[words[0].matches("op|join") ? 1 : 0], Player::new);
			Command command = commands.get(words[1]);
			if (words[0].equals("op")) {
				player.setOp(true);
			} else if (words[0].equals("join")) {
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (command == null) {
				System.out.println("Unknown command: /" + words[1]);
			} else {
				plugin.onCommand(words[0].equals("console") ? System.out::println : player, command, words[1], Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}

	// Hands each event to the registered listeners' @EventHandler methods.
	public static class PluginManager {

		private final List<Listener> listeners = new ArrayList<>();

		/**
		 * The plugin argument is ignored; Bukkit ties each listener to its plugin.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}

		void callEvent(Object event) throws Exception {
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						// Every @EventHandler method receives every event here, whereas Bukkit
						// calls only handlers whose parameter type matches the event.
						method.invoke(listener, event);
					}
				}
			}
		}
	}
}
