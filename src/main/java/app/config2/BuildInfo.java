package app.config2;

/**
 * Holds the build date as a fixed yyyyMMdd string.
 */
public interface BuildInfo {
	
	public static final String buildDate = "20170605";

	/** The edition's letter, as ProductEnvironment holds it. */
	public static final char EDITION_CODE = ProductEnvironment.editionCode;
}
