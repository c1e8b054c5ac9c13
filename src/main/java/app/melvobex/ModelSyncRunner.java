/*
 * Loads and saves model-sync settings for a project by handing ModelSyncService a SettingsAdapter.
 * The adapter reads and writes the given XML element. It sends its reports to the message log, or
 * to the logger when that log is null.
 */
package app.melvobex;

import app.project.Project2;
import app.config2.AppConfig;
import app.message.MessageLog;
import app.settings.ModelSyncService;
import app.settings.SettingsStore;
import app.xml.XmlElement;

public class ModelSyncRunner {

	
	static void load(AppConfig env, XmlElement configRoot, Project2 diagram, MessageLog handler) {
		SettingsStore store = new SettingsAdapter(handler);
		ModelSyncService.load(diagram, env, configRoot, store);
	}
	
	public static void save(Project2 diagram, AppConfig env, XmlElement configParentElement, MessageLog handler) {
		SettingsStore store = new SettingsAdapter(handler);
		ModelSyncService.save(diagram, env, configParentElement, store);
	}
}
