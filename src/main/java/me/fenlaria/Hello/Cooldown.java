package me.fenlaria.Hello;

import java.util.HashMap;

/**
 * Keeps one PlayerCooldown for each target and requester pair. A new one replaces the old.
 */
public class Cooldown {
	
	// target's name -> requester's name -> cooldown
	static HashMap<String, HashMap<String, PlayerCooldown>> cooldowns = new HashMap<String, HashMap<String, PlayerCooldown>>();
	
	// null when the pair has none, and when the requester is null
	public static PlayerCooldown getCooldown(String target, String requester) {
		if (!cooldowns.containsKey(target)) {
			return null;
		}
		return cooldowns.get(target).get(requester);
	}
	
	public static void addCooldown(String target, String requester, int milliseconds) {
		if (!cooldowns.containsKey(target)) {
			cooldowns.put(target, new HashMap<String, PlayerCooldown>());
		}
		cooldowns.get(target).put(requester, new PlayerCooldown(milliseconds));
	}
}
