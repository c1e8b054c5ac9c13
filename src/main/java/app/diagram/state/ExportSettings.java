/*
 * Lazily created singleton holding label and note display choices. While customOptions is false,
 * the getters ignore the stored flags and return platform-wide values. The values passed to the
 * setters take effect only after setCustomOptions(true).
 */
package app.diagram.state;

import app.config2.PlatformFlags;
import app.license3.LicenseManager;

/*
 * Singleton holding the label and note options.
 */
public class ExportSettings {
	private ExportSettings() {
		
	}
	
	private boolean customOptions = false;
	private boolean showLabels = false;
	private boolean showNotes = false;
	
	private static ExportSettings instance = null;
	/**
	 * Created on first call; later calls return the same instance.
	 */
	public static ExportSettings getInstance() {
		if (instance == null) {
			instance = new ExportSettings();
		}
		
		return instance;
	}
	
	public boolean getCustomOptions() {
		return this.customOptions;
	}
	
	public void setCustomOptions(boolean customOptions) {
		this.customOptions = customOptions;
	}
	
	/**
	 * For example, after setShowLabels(true) with customOptions still false, this returns
	 * PlatformFlags.labelsEnabled, not true.
	 */
	public boolean getShowLabels() {
		if (customOptions == false) 
			return PlatformFlags.labelsEnabled;
		else
			return this.showLabels;
	}
	
	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}
	
	/**
	 * Without custom options, the license manager's setting decides whether notes are shown.
	 */
	public boolean getShowNotes() {
		if (customOptions == false)
			return LicenseManager.getInstance().isShowNotes();
		else
			return this.showNotes;
	}
	
	public void setShowNotes(boolean showNotes) {
		this.showNotes = showNotes;
	}
}
