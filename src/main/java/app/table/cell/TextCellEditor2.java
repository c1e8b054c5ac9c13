/*
 * Shows a cell's text in a read-only label rather than a text field. getTableCellEditorComponent
 * puts the String into one reused, opaque TextLabel, inset 5 pixels on the left and coloured from
 * the look-and-feel's table keys. The other TableCellEditor methods refuse editing and keep no
 * listeners.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import app.widgets.TextLabel;

public class TextCellEditor2 implements TableCellEditor
{
    private TextLabel label;

    public TextCellEditor2()
    {
        this.label = new TextLabel();
        this.label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        this.label.setOpaque(true);
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int col)
    {
        // The value must be a String or null; any other type fails the cast.
        this.label.setText((String) value);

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
     * No event starts editing, and shouldSelectCell likewise declines.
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
     * Returns false and notifies nobody, since this editor holds no value to commit.
     */
    public boolean stopCellEditing()
    {
        return false;
    }

    public void cancelCellEditing()
    {
    }

    /**
     * Listeners are not stored, since no event is ever fired.
     */
    public void addCellEditorListener(CellEditorListener l)
    {
    }

    public void removeCellEditorListener(CellEditorListener l)
    {
    }
}
