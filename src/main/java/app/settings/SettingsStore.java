package app.settings;

import app.preferences.CodeGenPreferences7;
import app.xml.XmlElement;

/**
 * Writes and reads the project's synchronisation settings in a settings XML element, and reports
 * what goes wrong on the way.
 */
public interface SettingsStore {

	void writeCodeSyncOptions(CodeGenPreferences7 value, String key, XmlElement owner);

	void readCodeSyncOptions(CodeGenPreferences7 value, String key, XmlElement owner);

	void report(String message);
}
