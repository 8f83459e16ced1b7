/*
 * Drives tpa, tphere, tpaccept and tpdeny through dispatchCommand and checks replies by their
 * endings. assertSame on locations works because teleport stores the target's own Location object.
 * A request is answered once: after an accept or deny, another tpaccept finds none.
 */
package me.fenlaria.Hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class TpacmdTest {
	
	Server server;
	Player alice;
	Player bob;
	
	@Before
	public void start() throws Exception {
		// The cooldown map is static and outlives each test's server, so it is emptied first;
		// start() is also called again mid-test with a new config.
		Cooldown.cooldowns.clear();
		server = new Server();
		server.load(getClass().getClassLoader());
		alice = server.join("Alice", "world");
		bob = server.join("Bob", "world");
	}
	
	/**
	 * Throws IndexOutOfBoundsException when the player has received no messages.
	 */
	static String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}
	
	@Test
	public void tpaThenTpacceptMovesRequesterToTarget() {
		// The lowercase name still reaches Bob, as the server keys players by lowercased name.
		server.dispatchCommand(alice, "/tpa bob");
		assertTrue(last(alice).endsWith("Sending Request!"));
		assertTrue(bob.messages.get(0).endsWith("Alice wants to teleport to you!"));
		server.dispatchCommand(bob, "/tpaccept");
		assertSame(bob.getLocation(), alice.getLocation());
		// Alice moves away, so a second accept that moved her back would fail assertNotSame.
		alice.teleport(server.join("Carl", "world"));
		server.dispatchCommand(bob, "/tpaccept");
		assertTrue(last(bob).endsWith("You have no TP request!"));
		assertNotSame(bob.getLocation(), alice.getLocation());
	}
	
	@Test
	public void tphereThenTpacceptMovesAccepterToRequester() {
		Location start = alice.getLocation();
		server.dispatchCommand(alice, "/tphere Bob");
		assertTrue(bob.messages.get(0).endsWith("Alice wants you to teleport to them!"));
		server.dispatchCommand(bob, "/tpaccept");
		// With tphere it is the accepter who moves: Bob ends at Alice's starting spot and Alice
		// stays put.
		assertSame(start, bob.getLocation());
		assertSame(start, alice.getLocation());
	}
	
	@Test
	public void tpdenyTellsBoth() {
		server.dispatchCommand(alice, "/tpa Bob");
		server.dispatchCommand(bob, "/tpdeny");
		assertTrue(last(bob).endsWith("Request denied!"));
		assertTrue(last(alice).endsWith("Your request was denied!"));
		server.dispatchCommand(bob, "/tpaccept");
		assertTrue(last(bob).endsWith("You have no TP request!"));
		assertNotSame(bob.getLocation(), alice.getLocation());
	}
	
	@Test
	public void cooldownFromConfigRefusesRepeatsAndEndsRequests() throws Exception {
		server.dispatchCommand(alice, "/tpa Bob");
		// A repeat within the cooldown from the packed config.yml is refused.
		server.dispatchCommand(alice, "/tpa Bob");
		assertTrue(last(alice).endsWith("Please be patient."));
		File config = new File("plugins/Hello/config.yml");
		config.getParentFile().mkdirs();
		// getConfig prefers plugins/<name>/config.yml when it exists, so the restarted plug-in
		// reads this 1 instead of the packed value.
		Files.writeString(config.toPath(), "Cooldown: 1\n");
		try {
			start();
			server.dispatchCommand(alice, "/tpa Bob");
			// The wait has to outlast both the request's life and the cooldown under this setting.
			// Afterwards tpaccept finds no request, and a fresh tpa is sent.
			Thread.sleep(1100);
			server.dispatchCommand(bob, "/tpaccept");
			assertTrue(last(bob).endsWith("You have no TP request!"));
			server.dispatchCommand(alice, "/tpa Bob");
			assertTrue(last(alice).endsWith("Sending Request!"));
		} finally {
			// Removing the file lets later tests fall back to the packed config.yml.
			config.delete();
		}
	}
	
	@Test
	public void requestsAreRefused() {
		server.dispatchCommand(alice, "/tpa");
		// This exact line means onCommand returned false. The server then sends the command's
		// usage with <command> replaced by the typed label.
		assertEquals("/tpa <player>", last(alice));
		server.dispatchCommand(alice, "/tphere Carl");
		assertTrue(last(alice).endsWith("Carl is not online!"));
		// Each player holds its own copy of the default permissions, so this affects only Alice.
		alice.permissions.remove("ControlTPA.Use.tpa");
		server.dispatchCommand(alice, "/tpa Bob");
		assertEquals("/tpa <player>", last(alice));
		server.dispatchCommand(server.console, "/tpa Bob");
		Player carl = server.join("Carl", "nether");
		server.dispatchCommand(carl, "/tphere Bob");
		assertTrue(last(carl).endsWith("Bob is not in the same world as you! Cannot teleport!"));
		server.dispatchCommand(bob, "/tpaccept");
		assertTrue(last(bob).endsWith("You have no TP request!"));
		assertEquals(1, bob.messages.size());
	}
	
	@Test
	public void answersAfterRequesterLeftOrMoved() throws Exception {
		server.dispatchCommand(alice, "/tpa Bob");
		// quit drops Alice from the server's map, so the request's sender can no longer be looked
		// up by name.
		server.quit("Alice");
		server.dispatchCommand(bob, "/tpaccept");
		assertTrue(last(bob).endsWith("Alice is no longer online!"));
		// Rejoining makes a new Player object in another world. The alice field still holds the
		// old one.
		server.join("Alice", "nether");
		server.dispatchCommand(bob, "/tpaccept");
		assertTrue(last(bob).endsWith("Alice is not in the same world as you! Cannot teleport!"));
		server.quit("Alice");
		server.dispatchCommand(bob, "/tpdeny");
		assertTrue(last(bob).endsWith("Request denied!"));
		// The old Alice object holds only her tpa reply. The denial is not delivered because she
		// is offline.
		assertEquals(1, alice.messages.size());
	}
}
