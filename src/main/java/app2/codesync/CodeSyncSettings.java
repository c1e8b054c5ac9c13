package app2.codesync;

import app.xml.XmlElement;

/**
 * The code synchronization settings a project file keeps ("codeSync.settings"): the options
 * section that the code sync options are written under, read back from its XML.
 */
public class CodeSyncSettings {

	/** The section and key the options writer (app.melvobex.SettingsAdapter) uses. */
	static final String OPTIONS_SECTION = "CodeSyncOptions";
	static final String COMMIT_PATHS_KEY = "commitCodeSynchronizationPathsSetting";

	private boolean commitCodeSynchronizationPaths;

	/** Reads the settings from the root element: its options section, else the root itself. */
	public void readFrom(XmlElement root) {
		XmlElement section = root.getChild(OPTIONS_SECTION, 0);
		XmlElement element = section != null ? section : root;
		commitCodeSynchronizationPaths = element.getBoolean(COMMIT_PATHS_KEY, false);
	}

	/** Whether the code synchronization file paths are committed with the project. */
	public boolean getCommitCodeSynchronizationPathsSetting() {
		return commitCodeSynchronizationPaths;
	}
}
