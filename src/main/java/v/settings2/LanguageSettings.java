package v.settings2;

/**
 * Adds nothing to ProjectSettings, whose members are all static.
 */
public class LanguageSettings extends ProjectSettings {
	/** The import styles of the general options' GenerateImport (1 to 3). */
	public static final char IMPORT_CLASS = 0x1;
	public static final char IMPORT_PACKAGE = 0x2;
	public static final char IMPORT_NONE = 0x3;

}
