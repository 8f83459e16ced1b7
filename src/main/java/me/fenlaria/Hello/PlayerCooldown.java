package me.fenlaria.Hello;

/**
 * A cooldown that is over once its length has passed since it was made.
 */
public class PlayerCooldown {
	
	private final long end;
	
	public PlayerCooldown(int milliseconds) {
		end = System.currentTimeMillis() + milliseconds;
	}
	
	public boolean isOver() {
		return System.currentTimeMillis() >= end;
	}
}
