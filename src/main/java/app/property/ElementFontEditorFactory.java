/*
 * Hands every caller the one shared font cell editor rather than building a new one.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class ElementFontEditorFactory implements CellEditorFactory {
	public CellEditor create() {
		final CellEditor res = ElementFontEditor.fontSettings;
		return res;
	}

}
