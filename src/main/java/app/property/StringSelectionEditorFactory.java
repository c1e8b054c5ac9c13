/*
 * Every create() returns StringSelectionProperty's one shared list cell editor, never a new
 * instance.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class StringSelectionEditorFactory implements CellEditorFactory {

    public CellEditor create() {
	return StringSelectionProperty.stringSelectionModel;
    }
}
