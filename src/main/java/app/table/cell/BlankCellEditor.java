/*
 * Supplies a table cell editor that never edits. It returns an opaque, empty label coloured for
 * the table's selection state, reports no value, refuses editing and selection, and keeps no
 * listeners. BlankCellRenderer hands its selected cells to this editor's component, so selected
 * cells in both use the same blank look.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import app.widgets.TextLabel;

//------------------------------------------------------------------------------
public class BlankCellEditor implements TableCellEditor {
    /**
     * The single label reused for every cell; it is never given text, so each call only recolours
     * it.
     */
    private TextLabel panel;

    //------------------------------------------------------------------------------
    public BlankCellEditor() {
        panel = new TextLabel();
        // Made opaque so that the background colour set on each call is painted.
        panel.setOpaque(true);
    }

    //------------------------------------------------------------------------------
    public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
        // Colours are read from the look-and-feel's table keys on every call, so a theme change
        // takes effect on the next paint; value, row and column are ignored.
        if (selected) {
            Color color = UIManager.getColor("Table.selectionBackground");
            panel.setBackground(color);

            Color color1 = UIManager.getColor("Table.selectionForeground");
            panel.setForeground(color1);
        }
        else {
            Color color = UIManager.getColor("Table.background");
            panel.setBackground(color);

            Color color1 = UIManager.getColor("Table.foreground");
            panel.setForeground(color1);
        }
        return panel;
    }

    //------------------------------------------------------------------------------
    public Object getCellEditorValue() {
        // Null, since nothing is ever being edited.
        return null;
    }

    //------------------------------------------------------------------------------
    public boolean isCellEditable(EventObject event) {
        // Because this returns false, a JTable never starts an editing session with this editor.
        return false;
    }

    //------------------------------------------------------------------------------
    public boolean shouldSelectCell(EventObject event) {
        return false;
    }

    //------------------------------------------------------------------------------
    public boolean stopCellEditing() {
        // Returns false, which reports that editing could not stop; no session is ever started, so
        // the table has nothing to end.
        return false;
    }


    //------------------------------------------------------------------------------
    public void cancelCellEditing() {
    }

    //------------------------------------------------------------------------------
    public void addCellEditorListener(CellEditorListener listener) {
    }

    //------------------------------------------------------------------------------
    public void removeCellEditorListener(CellEditorListener listener) {
    }
}
