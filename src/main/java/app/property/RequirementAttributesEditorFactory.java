/*
 * Every create() returns the one shared RequirementAttributesProperty editor instance, never a new
 * one.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class RequirementAttributesEditorFactory implements CellEditorFactory {

    public CellEditor create() {
        return RequirementAttributesProperty.attributeEditor;
    }
}
