/*
 * Export sheet layouts, each with a translated label returned by toString and a fixed numeric
 * value for finding a mode regardless of its list position.
 */
package app.treeui;

import app.i18n.LanguageManager;

enum ViewMode
{
	DiagramPerSheet(LanguageManager.getInstance().translate("Diagram per sheet"), 0),
	AllInOneSheet(LanguageManager.getInstance().translate("All in one sheet"), 1),
	ModelTypePerSheet(LanguageManager.getInstance().translate("Model type per sheet"), 2),
	Raw(LanguageManager.getInstance().translate("Raw"), 3);

	private final String label;
	final int value;

	ViewMode(String label, int value)
{
	this.label=label;
	this.value=value;
	}

	public String toString()
	{
		return this.label;
	}
}
