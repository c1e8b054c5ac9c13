/*
 * Returns PropertyElementProperty's shared element editor, the same instance on every call.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class PropertyElementEditorFactory implements CellEditorFactory {

	public CellEditor create() {
		return PropertyElementProperty.cellEditor;
	}
}
