// Stand-in for the config library: a setting is the system property of that name; t_host defaults to this machine.
package com.lib.config;

public class ConfigStore {

	private static final ConfigStore INSTANCE = new ConfigStore();

	public static ConfigStore getInstance() {
		return INSTANCE;
	}

	public String getString(String key, String def) {
		return System.getProperty(key, "t_host".equals(key) ? "http://127.0.0.1:8123" : def);
	}
}
