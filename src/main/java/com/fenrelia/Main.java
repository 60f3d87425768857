/*
 * Runs a name-based join whitelist for a Bukkit server, with its on/off flag, name list and chat
 * messages all kept in the plugin config. onEnable registers this same object as the join listener
 * and writes out the default config. onCommand changes the flag or the list and saves the file
 * straight away. onPlayerJoin reads that same config on every join, so changes apply to the next
 * player who joins without a restart.
 */
package com.fenrelia;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener  {

	
	@Override
	public void onEnable() {
		
		Bukkit.getPluginManager().registerEvents(this, this);
		
		getLogger().info("Plugin Loaded!");
		getLogger().info("Whitelist Loaded!");
		
		
		// saveDefaultConfig writes the bundled config.yml to disk only when no file exists yet, so
		// an existing file is left alone.
		getConfig().options().copyDefaults(true);		
		saveDefaultConfig();	
		

		
		}

	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The list is read fresh on each command. Add and remove work on this copy, and only the
		// later set plus saveConfig writes it back to disk.
		List<String> whitelist = getConfig().getStringList("Whitelisted");
			// The branches compare cmd.getLabel(), not the label argument, so whatever name the
			// sender typed for a command still reaches the same branch.
			if(cmd.getLabel().equalsIgnoreCase("superwhitelist-on")) {
				if(sender.hasPermission("superwhitelist.enable")) {
				// The flag is stored as the text "yes" or "no", not a boolean. onPlayerJoin tests
				// it with contains("yes").
				getConfig().set("IsWhiteliston", "yes");		
				saveConfig();
				// Every configured message has & swapped for § so colour codes written with & show
				// as colours in chat.
				sender.sendMessage(getConfig().getString("Messages.Turnedonmsg").replaceAll("&","§"));
				}
				else 
				sender.sendMessage(getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));
				
				return true;
				}
		
		else if(cmd.getLabel().equalsIgnoreCase("superwhitelist-off")) {
			if(sender.hasPermission("superwhitelist.disable")) {
				getConfig().set("IsWhiteliston", "no");		
				saveConfig();
				sender.sendMessage(getConfig().getString("Messages.Turnedoffmsg").replaceAll("&","§"));
				}
				else 
				sender.sendMessage(getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));
				
				return true;
		}
		
		else if(cmd.getLabel().equalsIgnoreCase("superwhitelist-add")) {
			if(sender.hasPermission("superwhitelist.add")) {
				if(args.length == 1){
					final String usertoadd = args[0];
					// Names are not checked for repeats. Adding "Steve" twice stores it twice.
					whitelist.add(usertoadd);
					getConfig().set("Whitelisted", whitelist);
					saveConfig();
					sender.sendMessage(ChatColor.BLUE + usertoadd + ChatColor.GREEN + " Added!");
					
				}
			
			
			else
			if(args.length != 1){
			
				sender.sendMessage(ChatColor.RED + "Not enough arguments! /swl-add <player>");	
			
			}
			}
			else
				sender.sendMessage(getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));	
			return true;
			
			
		}
		
		else if(cmd.getLabel().equalsIgnoreCase("superwhitelist-remove")) {
			if(sender.hasPermission("superwhitelist.remove")) {
				if(args.length == 1){
					final String usertoremove = args[0];
					// List.remove deletes only the first matching entry and is case-sensitive. If
					// "Steve" was added twice, one copy stays.
					whitelist.remove(usertoremove);
					getConfig().set("Whitelisted", whitelist);
					saveConfig();
					sender.sendMessage(ChatColor.BLUE + usertoremove + ChatColor.RED + " Removed!");
					
				}
			
			
			else
			if(args.length != 1){
			
				sender.sendMessage(ChatColor.RED + "Not enough arguments! /swl-remove <player>");	
			
			}
			}
			else
				sender.sendMessage(getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));	
			return true;
		}
		
		else if(cmd.getLabel().equalsIgnoreCase("superwhitelist-list")) {
			if(sender.hasPermission("superwhitelist.list")) {
				// This reads from the config, not the local copy. An empty list sends nothing.
				for (String whitelistedplayer : getConfig().getStringList("Whitelisted")) {
			        sender.sendMessage(whitelistedplayer);
				}
			}
			
	
			
			else
				sender.sendMessage(getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));	
			return true;
		}
		
		else if(cmd.getLabel().equalsIgnoreCase("superwhitelist")) {
			if(sender.hasPermission("superwhitelist.help")) {
			sender.sendMessage("§b[§9SuperWhitelist§b]");
			sender.sendMessage("§a/swl-on §7\u239f §cEnables the whitelist");
			sender.sendMessage("§a/swl-off §7\u239f §cDisables the whitelist");
			sender.sendMessage("§a/swl-list §7\u239f §cList the whitelisted Players");
			sender.sendMessage("§a/swl-add <player> §7\u239f §cAdds Players to the whitelist");
			sender.sendMessage("§a/swl-remove <player> §7\u239f §cRemoves Player from the whitelist");
			sender.sendMessage("§a/swl-reload §7\u239f §cReloads Superwhitelist Configuration");
			sender.sendMessage("§a/swl §7\u239f §cShows this message");
			}
			else { 
				sender.sendMessage(getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));	
			}
			
			return true;
		}
		
		else if(cmd.getLabel().equalsIgnoreCase("superwhitelist-reload")) {
			if(sender.hasPermission("superwhitelist.reload")) {
				// This rereads the file from disk, so hand edits to the flag, list or messages
				// take effect.
				this.reloadConfig();
				sender.sendMessage("§b[§9SuperWhitelist§b] §eHas been reloaded!");
				}
				else 
				sender.sendMessage(getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));	
			
				return true;

		}
		
		// Reached only when the label matches no branch; returning true
		// means Bukkit shows no usage text.
		return true;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		
		List<String> whitelist = getConfig().getStringList("Whitelisted");
		// Runs once per join; stops only when a player is rejected
		{ 
			
			// Each joining player is sent the notice before the list is checked, including players
			// who are then kicked.
			if(getConfig().getString("IsWhiteliston").contains("yes")) {
				event.getPlayer().sendMessage(getConfig().getString("Messages.Onwhitelistmsg").replaceAll("&", "§"));
			
				// The match is exact and case-sensitive against the player's current name.
				if(whitelist.contains(event.getPlayer().getName())) {
				event.getPlayer().sendMessage(getConfig().getString("Messages.Whitelistedmsg").replaceAll("&", "§"));
				}
				else if(!whitelist.contains(event.getPlayer().getName())) {
					// Operators who are not on the list stay on the server without any message.
					if(!event.getPlayer().isOp()) {
						event.getPlayer().kickPlayer(getConfig().getString("Messages.Notwhitelistedmsg").replaceAll("&", "§"));
	
	}
					return;
				}
			
		}
	}
	}
	
	

	
	
	
}
