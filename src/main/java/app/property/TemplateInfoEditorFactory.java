/*
 * Each create call returns the same static editor held in TaggedValuesProperty's taggedValuesModel
 * field.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Factory for creating cell editors 
 */
final class TemplateInfoEditorFactory implements CellEditorFactory
{
    public CellEditor create()
    {
        return TaggedValuesProperty.taggedValuesModel;
    }
}
