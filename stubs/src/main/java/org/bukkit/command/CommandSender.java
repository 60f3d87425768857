// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public interface CommandSender {

	/**
	 * This grants everything, while Bukkit's hasPermission has no default body.
	 */
	default boolean hasPermission(String permission) {
		return true;
	}

	void sendMessage(String message);
}
