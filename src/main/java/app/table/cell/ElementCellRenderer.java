/*
 * Renders element cells in a property table. Null values get the bare opaque label. Selected cells
 * are drawn with the shared RowRemoveCellEditor's component. Other cells get the same label
 * recoloured with the table's normal colours. The label is never given text here, so unselected
 * cells appear empty.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.property.ParentProperty;
import app.widgets.TextLabel;

//------------------------------------------------------------------------------
public class ElementCellRenderer implements TableCellRenderer {
    private TextLabel valueComponent;
    /**
     * Editor whose component draws selected rows, so a selected row shows the editor's controls.
     */
    private RowRemoveCellEditor editor;

    //------------------------------------------------------------------------------
    public ElementCellRenderer(RowRemoveCellEditor editor) {
        this.editor = editor;
        valueComponent = new TextLabel();
        valueComponent.setOpaque(true);
    }

    //------------------------------------------------------------------------------
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
        // Null is checked first, so a null value never reaches the editor or the row cast; the
        // label keeps whatever colours it last had.
        if (value == null) {
            return valueComponent;
        }
        
        if (selected) {
            // Selected cells return here, before the row lookup and cast on the unselected path.
            return editor.getTableCellEditorComponent(table, value, selected, row, column);
        }
        else {
            ((ParentProperty)((PropertyTable) table).getRowAt(row)).isCollapsible2();
         
            if (selected) {
                Color color = UIManager.getColor("Table.selectionBackground");
                valueComponent.setBackground(color);

                Color color1 = UIManager.getColor("Table.selectionForeground");
                valueComponent.setForeground(color1);
            }
            else {
                Color color = UIManager.getColor("Table.background");
                valueComponent.setBackground(color);

                Color color1 = UIManager.getColor("Table.foreground");
                valueComponent.setForeground(color1);
            }
            return valueComponent;
        }
    }
}
