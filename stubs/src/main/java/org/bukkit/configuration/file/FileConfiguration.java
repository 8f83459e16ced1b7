// Stand-in for the Bukkit API: a plug-in's settings, read from YAML.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	
	private final Map<String, Object> values;
	
	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}
	
	// 0 when missing
	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
