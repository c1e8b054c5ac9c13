/*
 * Highlight colours that SheetWriter.styleCell implementations map to palette colours.
 */
package sheet.api;

public enum CellColor {
	LightGreen, Yellow, Red,
}
