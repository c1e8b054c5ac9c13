/*
 * Supplies a plain, non-editable cell component for property-table rows.
 * getTableCellEditorComponent returns one opaque TextLabel coloured from the look-and-feel's table
 * keys, and PanelCellRenderer reuses it for selected rows. The remaining TableCellEditor methods
 * refuse or ignore editing and keep no listeners.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import app.property.ParentProperty;
import app.widgets.TextLabel;

public class PanelCellEditor implements TableCellEditor
{

    private TextLabel label;

    public PanelCellEditor()
    {
        this.label = new TextLabel();
        // Opaque so the background colours set on each call are actually painted.
        this.label.setOpaque(true);
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int col)
    {

        // A null value yields no component.
        if (value == null)
            return null;

        // Requires a PropertyTable whose row at this index is a ParentProperty; any other table or
        // row fails the casts with ClassCastException.
        PropertyTable table2 = (PropertyTable) table;
        ParentProperty parentProperty = (ParentProperty) table2
                .getRowAt(row);
        parentProperty.isCollapsible2();

        if (isSelected)
        {
            Color background = UIManager
                    .getColor("Table.selectionBackground");
            this.label.setBackground(background);
            Color foreground = UIManager
                    .getColor("Table.selectionForeground");
            this.label.setForeground(foreground);
        }
        else
        {
            Color background = UIManager.getColor("Table.background");
            this.label.setBackground(background);
            Color foreground = UIManager.getColor("Table.foreground");
            this.label.setForeground(foreground);
        }

        return this.label;
    }

    public Object getCellEditorValue()
    {
        return null;
    }

    /**
     * Refuses every event, so the table does not start editing through this editor.
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        return false;
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {
        return false;
    }

    /**
     * Returns false and notifies no one, since no listeners are kept.
     */
    public boolean stopCellEditing()
    {
        return false;
    }

    public void cancelCellEditing()
    {
    }

    /**
     * Listeners are dropped because this editor never fires events.
     */
    public void addCellEditorListener(CellEditorListener l)
    {
    }

    public void removeCellEditorListener(CellEditorListener l)
    {
    }
}
