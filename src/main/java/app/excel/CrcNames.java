/*
 * Holds the string labels for CRC cards, their attributes and descriptions.
 */
package app.excel;

/**
 * CrcNames.java - CRC name definitions.
 */
public class CrcNames {
	public static final String description = "Description";
	public static final String crcCard = "CRCCard";
	public static final String crcAttribute = "CRCAttribute";
}
