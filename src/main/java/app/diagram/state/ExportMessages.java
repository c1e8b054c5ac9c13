/*
 * Static shortcut that passes a string to the shared LanguageManager for translation.
 */
package app.diagram.state;

import app.i18n.LanguageManager;

public class ExportMessages {
	public static String translate(String s) {
		return LanguageManager.getInstance().translate(s);
	}
}
