package app.settings;

import app.config2.AppConfig;
import app.preferences.CodeGenPreferences7;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

/**
 * Saves the code synchronisation options into a settings element and loads them back, through a
 * store that knows the element's layout.
 */
public final class ModelSyncService {

	private static final String CODE_SYNC_KEY = "codeSyncOptions";

	private ModelSyncService() {
	}

	public static void load(Project2 project, AppConfig env, XmlElement configRoot, SettingsStore store) {
		if (configRoot == null) {
			return;
		}
		try {
			store.readCodeSyncOptions(options(), CODE_SYNC_KEY, configRoot);
		} catch (RuntimeException e) {
			store.report("Cannot read the code synchronization options: " + e);
		}
	}

	public static void save(Project2 project, AppConfig env, XmlElement configParent, SettingsStore store) {
		if (configParent == null) {
			return;
		}
		try {
			store.writeCodeSyncOptions(options(), CODE_SYNC_KEY, configParent);
		} catch (RuntimeException e) {
			store.report("Cannot write the code synchronization options: " + e);
		}
	}

	private static CodeGenPreferences7 options() {
		return OptionsRegistry.getInstance().getCodeSyncOptions();
	}
}
