/*
 * Returns the shared name editor instance for every cell rather than creating a new one.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class ElementNameEditorFactory implements CellEditorFactory {
	public CellEditor create() {
		final CellEditor res = ElementNameEditor.nameModel;
		return res;
	}

}
