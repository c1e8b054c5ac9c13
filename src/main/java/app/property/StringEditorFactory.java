/*
 * Every create() returns StringProperty's single shared StringEditor instance, not a new editor.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class StringEditorFactory implements CellEditorFactory {

    public CellEditor create() {
	return StringProperty.stringEditor;
    }
}
