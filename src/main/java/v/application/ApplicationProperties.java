package v.application;

import java.util.Properties;

import app.config2.AppConfig;

/**
 * The application's properties, which a start hands in before the program runs: they take the
 * place of what AppConfig read from appConfig.properties, so every later lookup sees them.
 */
public class ApplicationProperties {

	private ApplicationProperties() {
	}

	public static void load(Properties properties) {
		Properties current = AppConfig.getInstance().getProperties();
		synchronized (current) {
			current.clear();
			if (properties != null) {
				current.putAll(properties);
			}
		}
	}
}
