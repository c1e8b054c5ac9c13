/*
 * Every create() returns StringArrayProperty's single shared StringArrayEditor instead of a new
 * one.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class StringArrayEditorFactory implements CellEditorFactory {

    public CellEditor create() {
	return StringArrayProperty.stringArrayEditor;
    }
}
