// Stand-in for the Bukkit API: the plug-in's main class, created by the server from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandExecutor {
	
	private String name;
	private FileConfiguration config;
	
	public final void init(String name) {
		this.name = name;
	}
	
	public void onEnable() {
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	
	// plugins/<name>/config.yml where it exists, else the config.yml packed with the plug-in
	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File("plugins/" + name + "/config.yml");
			try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getClassLoader().getResourceAsStream("config.yml")) {
				config = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	public Logger getLogger() {
		return Logger.getLogger(name);
	}
}
