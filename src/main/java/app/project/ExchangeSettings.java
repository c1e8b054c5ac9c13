package app.project;

import app.preferences.DocumentPreferences;
import app.settings2.OptionsRegistry;

/**
 * Holds the options for one exchange run. Only the active flag is written back to the preferences
 * by apply; the other flags live only in this object.
 */
public class ExchangeSettings {
	
	private boolean dirty;
	private boolean active;					// if true launch the viewer after exchange
	private boolean confirm;
	private boolean autoSync;
	
	/**
	 * Returns the auto sync flag.
	 */
	public boolean getAutoSync() {
		return autoSync;
	}
	
	/**
	 * Assigns the auto sync flag.
	 */
	public void setAutoSync(boolean flag) {
		autoSync = flag;
	}
	
	/**
	 * Returns the confirm flag.
	 */
	public boolean getConfirm() {
		return confirm;
	}
	
	/**
	 * Assigns the confirm flag.
	 */
	public void setConfirm(boolean flag) {
		confirm = flag;
	}
	
	/**
	 * Returns the active flag. If the flag is true, then the
	 * viewer is launched after the exchange.
	 */
	public boolean getActive() {
		return active;
	}
	
	/**
	 * Assigns the active flag. If the flag is true, then the
	 * viewer is launched after the exchange.
	 */
	public void setActive(boolean flag) {
		active = flag;
	}
	
	/**
	 * Returns the dirty flag.
	 */
	public boolean getDirty() {
		return dirty;
	}
	
	/**
	 * Assigns the dirty flag.
	 */
	public void setDirty(boolean flag) {
		dirty = flag;
	}
	
	/**
	 * Stores the active flag as the launch viewer preference.
	 */
	public void apply() {
		DocumentPreferences prefs = OptionsRegistry.getInstance().getOfficeExchangeOptions();
		prefs.setLaunchViewer(getActive());
	}
	
	/**
	 * Returns a newly constructed {@linkplain ExchangeSettings} object with
	 * default settings.
	 */
	static public ExchangeSettings createDefault() {
		// Defaults are confirm on, dirty on and auto sync off, while active is taken from the
		// stored launch viewer preference.
		ExchangeSettings settings = new ExchangeSettings();
		DocumentPreferences prefs = OptionsRegistry.getInstance().getOfficeExchangeOptions();
		settings.setConfirm(true);
		settings.setActive(prefs.getLaunchViewer());	// per user preferences
		settings.setDirty(true);
		settings.setAutoSync(false);
		return settings;
	}
	
}
