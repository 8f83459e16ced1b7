package me.fenlaria.Hello;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class MedicListener implements Listener {
	
	
	
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		
		if(e.getLine(0).equalsIgnoreCase("[OP]")) {
			
			// Lines 0 to 2 are overwritten whatever the player typed, and line 3 is kept as typed.
			// The colored header is what onPlayerInteract looks for.
			e.setLine(0, ChatColor.DARK_AQUA + "[OP]");
			e.setLine(1, ChatColor.DARK_AQUA + "Click here");
			e.setLine(2, ChatColor.DARK_AQUA + "to get OP!");
			
			
	}}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		
		// Only right-clicks on a block pass. For this action Bukkit always supplies a clicked
		// block, so getClickedBlock() below is not null.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		
		if (e.getClickedBlock().getState() instanceof Sign) { // if the clicked block is a sign
						
			Sign s = (Sign) e.getClickedBlock().getState(); // Make s an instance of the sign clicked
			
			
			// This must equal the header that onSignChange writes, color code included. Change the
			// two together or existing signs stop responding.
			if (s.getLine(0).equalsIgnoreCase(ChatColor.DARK_AQUA + "[OP]")) { // Sign header of an [OP] prank sign
			
				// These fourteen space-only lines push earlier chat upward so the last message
				// shows alone.
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				e.getPlayer().sendMessage(ChatColor.YELLOW + "                                                                                     ");
				// This is the only effect of the click. No operator status is granted.
				e.getPlayer().sendMessage(ChatColor.YELLOW + "Oh no wait! Your pranked!");
				
				
				
			}
		}
		
				
	
	}
}
