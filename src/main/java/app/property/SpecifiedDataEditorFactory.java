/*
 * Every create() returns SpecifiedDataProperty's single shared editor rather than a new instance.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class SpecifiedDataEditorFactory implements CellEditorFactory {

    public CellEditor create() {
        return SpecifiedDataProperty.specifiedDataModel;
    }
}
