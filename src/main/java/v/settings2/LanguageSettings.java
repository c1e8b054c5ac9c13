package v.settings2;

import app.preferences.GeneralPreferences2;

/**
 * Adds nothing to ProjectSettings, whose members are all static.
 */
public class LanguageSettings extends ProjectSettings {
	/** The import styles of the general options' GenerateImport (1 to 3). */
	public static final char IMPORT_CLASS = 0x1;
	public static final char IMPORT_PACKAGE = 0x2;
	public static final char IMPORT_NONE = 0x3;

	/**
	 * The policies of updating the model after a source change (the options'
	 * UpdateModelAfterSourceChange, 1 to 3): ask each time, always, never.
	 */
	public static final char POLICY_ASK = GeneralPreferences2.UPDATE_MODEL_OPTION_ONE;
	public static final char POLICY_ALWAYS = GeneralPreferences2.UPDATE_MODEL_OPTION_TWO;
	public static final char POLICY_NEVER = GeneralPreferences2.UPDATE_MODEL_OPTION_THREE;

	/** The update policy, kept in the options' slot that getTabSize reads. */
	public static char getUpdatePolicy() {
		return getTabSize();
	}

	public static void setUpdatePolicy(char policy) {
		setTabSize(policy);
	}

}
