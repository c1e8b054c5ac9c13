/*
 * Gives edit fields the table's font, read from the table on every call so later font changes are
 * followed.
 */
package app.awt;

import java.awt.Font;

import javax.swing.JTable;

import app.fields.EditHandler;

class TableFontProvider implements EditHandler {

	TableFontProvider(HumanResourcesEditor editor, JTable table) {
		this.editor = editor;
		this.table = table;
	}

	final JTable table;
	final HumanResourcesEditor editor;
	
	public Font getFont() {
		return table.getFont();
	}
}
