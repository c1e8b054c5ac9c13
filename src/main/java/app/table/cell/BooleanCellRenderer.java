/*
 * Draws boolean cells, single or multi-valued, for unselected rows, and hands selected rows to the
 * paired BooleanCellEditorBase so they show the editor's panel. A mixed Boolean[] becomes a label
 * with text from BooleanProperty2.toDisplayText. A uniform array or a plain Boolean becomes a
 * centred check box, with null read as unticked. The check box and label are reused for every cell
 * and swapped into a single panel.
 */
package app.table.cell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.property.BooleanProperty2;
import app.property.ElementProperty;

public class BooleanCellRenderer implements TableCellRenderer
{
    private JCheckBox checkBox;
    private JLabel label;
    private JPanel panel;
    /**
     * Editor whose component is returned for selected cells, so a selected row looks the same as
     * its live editor.
     */
    private BooleanCellEditorBase editor;

    public BooleanCellRenderer(BooleanCellEditorBase editor)
    {
        this.editor = editor;
        this.checkBox = new JCheckBox();
        this.checkBox.setHorizontalAlignment(JLabel.CENTER);
        this.checkBox.setOpaque(false);
        this.label = new JLabel();
        this.label.setOpaque(false);

        JPanel inner = new JPanel(new BorderLayout());

        inner.add(this.checkBox);
        this.panel = inner;
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row,
                                                   int col)
    {

        // Selected cells stop here; the editor then chooses between check box and combo with its
        // own null and mixed handling.
        if (isSelected)
            return this.editor.getTableCellEditorComponent(table, value,
                    isSelected, row, col);

        // Cells the table reports as non-editable show their label or check box disabled.
        boolean isEditable = table.isCellEditable(row, col);

        boolean booleanValue;
        if (value instanceof Boolean[])
        {
            if (ElementProperty.hasDifferentValues((Boolean[]) value))
            {
                // Mixed values show as text rather than a control, since a single check box cannot
                // show both states.
                String text = BooleanProperty2.toDisplayText(value);
                this.label.setText(text);
                this.label.setEnabled(isEditable);
                // removeAll first keeps one child in the panel as the shared renderer moves
                // between cells.
                this.panel.removeAll();
                this.panel.add(this.label);
            }
            else
            {
                // Uniform array: element 0 stands for all, and a null there renders unticked.
                // Example: {null, null}, if reported uniform, shows an empty box.
                value = ((Boolean[]) value)[0];
                booleanValue = value != null ? ((Boolean) value)
                        .booleanValue() : false;
                this.checkBox.setSelected(booleanValue);
                this.checkBox.setEnabled(isEditable);
                this.panel.removeAll();
                this.panel.add(this.checkBox);
            }
        }
        else
        {
            // A plain Boolean or null; null renders unticked instead of failing the cast.
            booleanValue = value != null ? ((Boolean) value).booleanValue()
                    : false;
            this.checkBox.setSelected(booleanValue);
            this.checkBox.setEnabled(isEditable);
            this.panel.removeAll();
            this.panel.add(this.checkBox);
        }

        if (isSelected)
        {
            Color color = UIManager
                    .getColor("Table.selectionBackground");
            this.panel.setBackground(color);
            color = UIManager.getColor("Table.selectionForeground");
            this.panel.setForeground(color);
        }
        else
        {
            Color color = UIManager.getColor("Table.background");
            this.panel.setBackground(color);
            color = UIManager.getColor("Table.foreground");
            this.panel.setForeground(color);
        }

        return this.panel;
    }

}
