/*
 * Tests the sign prank through the test server: placeSign fires a sign-change event and returns a
 * block holding the resulting lines, and click fires an interact event whose replies are stored in
 * Alice's messages list.
 */
package me.fenlaria.Hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.Before;
import org.junit.Test;

public class MedicListenerTest {
	
	Server server;
	Player alice;
	
	@Before
	public void start() throws Exception {
		server = new Server();
		server.load(getClass().getClassLoader());
		alice = server.join("Alice", "world");
	}
	
	@Test
	public void opSignGetsPrankText() {
		// Lowercase [op] is still rewritten, and the fourth line is left as written.
		Sign sign = (Sign) server.placeSign("[op]", "a", "b", "kept").getState();
		assertEquals(ChatColor.DARK_AQUA + "[OP]", sign.getLine(0));
		assertEquals(ChatColor.DARK_AQUA + "Click here", sign.getLine(1));
		assertEquals(ChatColor.DARK_AQUA + "to get OP!", sign.getLine(2));
		assertEquals("kept", sign.getLine(3));
	}
	
	@Test
	public void rightClickPranks() {
		server.click(alice, Action.RIGHT_CLICK_BLOCK, server.placeSign("[OP]"));
		assertEquals(15, alice.messages.size());
		// Each message starts with a two-character colour code (the section sign and a code
		// letter), so substring(2) checks that the fourteenth message holds only blank text after
		// its colour.
		assertTrue(alice.messages.get(13).substring(2).isBlank());
		assertEquals(ChatColor.YELLOW + "Oh no wait! Your pranked!", alice.messages.get(14));
	}
	
	@Test
	public void leftClickAndPlainSignDoNothing() {
		server.click(alice, Action.LEFT_CLICK_BLOCK, server.placeSign("[OP]"));
		server.click(alice, Action.RIGHT_CLICK_BLOCK, server.placeSign("OP"));
		assertTrue(alice.messages.isEmpty());
	}
}
