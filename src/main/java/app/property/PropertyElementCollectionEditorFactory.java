/*
 * Returns PropertyElementCollectionProperty's shared popup editor, the same object on every create
 * call.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class PropertyElementCollectionEditorFactory implements CellEditorFactory {

	public CellEditor create() {
		return PropertyElementCollectionProperty.cellEditor;
	}
}
