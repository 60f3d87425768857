// Stand-in for Bukkit's Command: its label is the command's name from plugin.yml.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getLabel() {
		return name;
	}
}
