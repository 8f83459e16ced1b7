package me.fenlaria.Hello;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handles /tpa, /tphere, /tpaccept and /tpdeny. A pending request lives in requesters and ToFrom
 * under the target's name until it is accepted or denied, or the Cooldown entry for the target and
 * requester pair runs out.
 */
public final class Tpacmd extends JavaPlugin implements CommandExecutor{
		Tpacmd plugin;
	    /**
	     * Maps a target's name to the requester's name. Each target holds one pending request, and
	     * a newer request from anyone replaces the older one.
	     */
	    HashMap<String, String> requesters = new HashMap<String, String>();
	    // true: the requester teleports to the target, false: the target teleports to the requester
	    HashMap<String, Boolean> ToFrom = new HashMap<String, Boolean>();
		
		@Override
		public void onEnable()
		{
			Bukkit.getServer().getPluginManager().registerEvents(new MedicListener(), this);
		}
		
		@Override
		@SuppressWarnings("deprecation")
		public boolean onCommand(CommandSender sender, Command CMD, String label, String[] args)
		{
			if (CMD.getName().equalsIgnoreCase("tpa")) {
				if (args.length == 0) {
					// Returning false makes Bukkit print the command's usage. Extra arguments and
					// a missing permission also fall through to the final false.
					return false;
				}else if (args.length == 1){
					if (!(sender instanceof Player)) {
						getLogger().info("Cannot be run from console!");
						return true;
					}
					Player p = (Player)sender;
					if(p.hasPermission("ControlTPA.Use.tpa")){
				PlayerCooldown pc;
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + args[0] + " is not online!");
					return true;
				}
				if (p.getLocation().getWorld().getName() == target.getLocation().getWorld().getName()){
				// The cooldown is keyed by the target and requester pair. It throttles repeat
				// requests, and /tpaccept and /tpdeny also read it as the request's expiry.
				pc = Cooldown.getCooldown(target.getName(), p.getName());
				if(pc == null){
					// The config value is scaled by 1000, so Cooldown: 30 gives 30000.
					Cooldown.addCooldown(target.getName(), p.getName(), getConfig().getInt("Cooldown")*1000);
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + "Sending Request!");
					target.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + p.getName() + " wants to teleport to you!");
					target.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + p.getName() + " use /tpaccept or /tpdeny");
					// requesters and ToFrom are always written together. Because of that, /tpaccept
					// finds a direction whenever it finds a requester.
					requesters.put(target.getName(), p.getName());
					ToFrom.put(target.getName(), true);
					return true;
				}else{
					// An expired cooldown is treated like no cooldown, so a fresh request is sent
					// and the timer restarts.
					if(pc.isOver()){
						Cooldown.addCooldown(target.getName(), p.getName(), getConfig().getInt("Cooldown")*1000);
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "Sending Request!");
						target.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + p.getName() + " wants to teleport to you!");
						target.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + p.getName() + " use /tpaccept or /tpdeny");
						requesters.put(target.getName(), p.getName());
						ToFrom.put(target.getName(), true);
						return true;
					}
					// The previous request to this target is still within its cooldown, so nothing
					// is sent or overwritten.
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + "Please be patient.");
					return true;
				}
				}
				p.sendMessage(ChatColor.GOLD + "["
						+ ChatColor.GREEN + "ControlTPA"
						+ ChatColor.GOLD
						+ "] "
						+ ChatColor.DARK_AQUA + target.getName() + " is not in the same world as you! Cannot teleport!");
				return true;
				
					}
				}
			}else if(CMD.getName().equalsIgnoreCase("tphere")){
				if (args.length == 0) {
					return false;
				}else if (args.length == 1){
					if (!(sender instanceof Player)) {
						getLogger().info("Cannot be run from console!");
						return true;
					}
					Player p = (Player)sender;
					if(p.hasPermission("ControlTPA.Use.tphere")){
				PlayerCooldown pc;
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + args[0] + " is not online!");
					return true;
				}
				if (p.getLocation().getWorld().getName() == target.getLocation().getWorld().getName()){
				pc = Cooldown.getCooldown(target.getName(), p.getName());
				if(pc == null){
					Cooldown.addCooldown(target.getName(), p.getName(), getConfig().getInt("Cooldown")*1000);
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + "Sending Request!");
					target.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + p.getName() + " wants you to teleport to them!");
					target.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + p.getName() + " use /tpaccept or /tpdeny");
					requesters.put(target.getName(), p.getName());
					// false tells /tpaccept to move the accepting player to the requester, the
					// reverse of /tpa.
					ToFrom.put(target.getName(), false);
					return true;
				}else{
					if(pc.isOver()){
						Cooldown.addCooldown(target.getName(), p.getName(), getConfig().getInt("Cooldown")*1000);
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "Sending Request!");
						target.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + p.getName() + " wants you to teleport to them!");
						target.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + p.getName() + " use /tpaccept or /tpdeny");
						requesters.put(target.getName(), p.getName());
						ToFrom.put(target.getName(), false);
						return true;
					}
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + "Please be patient.");
					return true;
				}
				}
				p.sendMessage(ChatColor.GOLD + "["
						+ ChatColor.GREEN + "ControlTPA"
						+ ChatColor.GOLD
						+ "] "
						+ ChatColor.DARK_AQUA + target.getName() + " is not in the same world as you! Cannot teleport!");
				return true;
					}
				}
			}else if(CMD.getName().equalsIgnoreCase("tpaccept")){
				if (args.length == 0){
					if (!(sender instanceof Player)) {
						getLogger().info("Cannot be run from console!");
						return true;
					}
					Player p = (Player)sender;
					if(p.hasPermission("ControlTPA.Use.tpaccept")){
					PlayerCooldown pc;
					// A request counts only while its cooldown exists and is not over. Once the
					// timer ends, the stale entry in requesters is ignored.
					pc= Cooldown.getCooldown(p.getName(), requesters.get(p.getName()));
					if(pc == null){
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "You have no TP request!");
						return true;
					}else{
						if(pc.isOver()){
							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "ControlTPA"
									+ ChatColor.GOLD
									+ "] "
									+ ChatColor.DARK_AQUA + "You have no TP request!");
							return true;
						}
					}
					// The requester may have logged off after sending, so the name is looked up
					// again here.
					Player requester = Bukkit.getServer().getPlayer(requesters.get(p.getName()));
					if(requester == null){
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + requesters.get(p.getName()) + " is no longer online!");
						return true;
					}
					if (p.getLocation().getWorld().getName() == requester.getLocation().getWorld().getName()){
					// An accepted request is used up.
					requesters.remove(p.getName());
					// true came from /tpa and moves the requester to the accepter. false came from
					// /tphere and moves the accepter to the requester.
					if(ToFrom.get(p.getName())){
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "Teleporting...");
						requester.teleport(p);
						return true;
					}else{
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "Teleporting...");
						p.teleport(requester);
						return true;
					}
					}
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + requester.getName() + " is not in the same world as you! Cannot teleport!");
					return true;
					}
				}
			}else if(CMD.getName().equalsIgnoreCase("tpdeny")){
				if (args.length == 0){
					if (!(sender instanceof Player)) {
						getLogger().info("Cannot be run from console!");
						return true;
					}
					Player p = (Player)sender;
					if(p.hasPermission("ControlTPA.Use.tpdeny")){
					PlayerCooldown pc;
					pc= Cooldown.getCooldown(p.getName(), requesters.get(p.getName()));
					if(pc == null){
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "You have no TP request!");
						return true;
					}else{
						if(pc.isOver()){
							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "ControlTPA"
									+ ChatColor.GOLD
									+ "] "
									+ ChatColor.DARK_AQUA + "You have no TP request!");
							return true;
						}
					}
					// Denying drops the request. If the requester has gone offline, only the
					// denier is told.
					Player requester = Bukkit.getServer().getPlayer(requesters.remove(p.getName()));
					if(requester != null){
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "Request denied!");
						requester.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "ControlTPA"
								+ ChatColor.GOLD
								+ "] "
								+ ChatColor.DARK_AQUA + "Your request was denied!");
						return true;
					}
					p.sendMessage(ChatColor.GOLD + "["
							+ ChatColor.GREEN + "ControlTPA"
							+ ChatColor.GOLD
							+ "] "
							+ ChatColor.DARK_AQUA + "Request denied!");
					return true;
					}
				}
			}
			// Reached for unknown commands and for any argument count or permission the branches
			// above do not accept.
			return false;
			
		}
}
