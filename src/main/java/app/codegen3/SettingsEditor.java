package app.codegen3;

import javax.swing.JPanel;

/**
 * A panel that shows a generator's settings: loadSettings fills its fields from the settings,
 * saveSettings writes the fields back into them.
 */
public abstract class SettingsEditor extends JPanel {

	public abstract void loadSettings(PartialSettings settings);

	public abstract void saveSettings(PartialSettings settings);
}
