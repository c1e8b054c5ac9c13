/*
 * Each create call returns the same static editor held in ConnectionEndProperty, not a new
 * instance.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Factory for creating cell editors 
 */
final class ConnectionEndEditorFactory implements CellEditorFactory
{
    public CellEditor create()
    {
        return ConnectionEndProperty.cellEditor;
    }
}
