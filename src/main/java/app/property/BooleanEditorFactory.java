/*
 * Each create call returns the same static editor held in BooleanProperty2, not a new instance.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Factory for creating cell editors 
 */
final class BooleanEditorFactory implements CellEditorFactory
{
    public CellEditor create()
    {
        return BooleanProperty2.cellEditor;
    }
}
