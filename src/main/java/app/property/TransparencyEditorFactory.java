/*
 * Returns the stereotypesModel editor held statically by ElementStereotypesEditor on every create
 * call.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class TransparencyEditorFactory implements CellEditorFactory {

	public CellEditor create() {
		return ElementStereotypesEditor.stereotypesModel;
	}
}
