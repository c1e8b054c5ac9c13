/*
 * Draws a selected cell with the editor's own component when the editor accepts editing. Every
 * other cell is drawn by the default renderer with empty text, so the cell's value is shown only
 * if the editor draws it.
 */
package app.table.cell;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

//------------------------------------------------------------------------------
public class EditorAwareRenderer extends DefaultTableCellRenderer {
    private final TableCellEditor editor;

    public EditorAwareRenderer(TableCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A new EventObject with this renderer as its source is used only to ask isCellEditable.
        // BlankCellEditor, for example, answers false, so its selected cells fall through to the
        // empty default.
        if (isSelected && editor.isCellEditable(new EventObject(this))) {
            return editor.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
        return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
    }
}
