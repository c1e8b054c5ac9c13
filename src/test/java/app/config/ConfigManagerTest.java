package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class ConfigManagerTest {

	@Test
	public void aLocationSwitchedOffHidesEverythingUnderItAndTheRestStaysOn() {
		Properties entries = new Properties();
		entries.setProperty("Menu/Tools", "false");
		entries.setProperty("Menu/Tools/Code", "true");
		ConfigManager config = new ConfigManager(entries);
		assertFalse(config.isEnabled("Menu/Tools"));
		assertFalse(config.contains("Menu/Tools/Reports/Report Writer"));
		assertTrue(config.isAvailable("Menu/Tools/Code/Instant Generator"));
		assertTrue(config.isEnabled("Toolbar/UML/Structural Modeling/Class Diagram"));
		assertFalse(config.getBoolean("Pane/Diagram Navigator/EJB Diagram", false));
	}
}
