// Stand-in for the Bukkit API: an online player. Prints and keeps what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	
	private final String name;
	private Location location;
	public final Set<String> permissions;
	public final List<String> messages = new ArrayList<String>();
	
	public Player(String name, Location location, Set<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the held object itself, unlike Bukkit, which gives a new Location each call.
	 */
	public Location getLocation() {
		return location;
	}
	
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
	
	public void teleport(Player player) {
		location = player.getLocation();
		System.out.println(name + " is now at " + location);
	}
}
