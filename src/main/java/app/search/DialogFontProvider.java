package app.search;

import java.awt.Font;

import app.fields.EditHandler;

/**
 * zero effort font rendering customizer for the resource select dialog
 */
class DialogFontProvider implements EditHandler {
	final ResourceSelectDialog dialog;
	DialogFontProvider(ResourceSelectDialog parent) {
		dialog = parent;
	}
	
	public Font getFont() {
		// The font is read from the dialog each time it is asked for, so later font changes apply.
		return dialog.getFont();
	}
}
