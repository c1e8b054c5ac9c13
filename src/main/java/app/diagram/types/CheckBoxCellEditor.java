/*
 * Shows and edits a table cell that holds a TypeItem, using one panel with an icon label on the
 * left and a check box named after the item. The same panel instance serves as both renderer and
 * editor, so each call overwrites the text, check state, icon and colors left by the previous
 * call. Clicking the check box stops editing. The table then reads the new check state from
 * getCellEditorValue as a Boolean.
 */
package app.diagram.types;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import app.project.IconProvider;

public class CheckBoxCellEditor extends AbstractCellEditor
        implements TableCellEditor, TableCellRenderer
{
    /**
     * Shared by every rendered and edited cell, and returned from both component methods.
     */
    private JPanel panel = new JPanel(new BorderLayout());
    private JCheckBox checkBox = new JCheckBox();
    private JLabel label = new JLabel();
    private Border border = new EmptyBorder(1, 1, 1, 1);

    public CheckBoxCellEditor()
    {
        // Ends the edit as soon as the box is toggled, so a single click commits the value.
        checkBox.addActionListener(new CheckEditorStopListener(this));

        label.setOpaque(true);
        panel.add(label, BorderLayout.WEST);
        panel.add(checkBox, BorderLayout.CENTER);

        label.setBorder(new EmptyBorder(2, 10, 2, 10));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {
        if (value instanceof TypeItem)
        {
            TypeItem item = (TypeItem)value;

            checkBox.setText(item.getName());
            checkBox.setSelected(item.isSelected());

            // The icon is looked up by the item name, which is also the text shown on the check
            // box.
            ImageIcon icon = IconProvider.getInstance().getIcon(item.getName());

            label.setIcon(icon);

            // The editor always uses the unselected table colors, whatever isSelected says.
            Color background = UIManager.getColor("Table.background");

            label.setBackground(background);
            checkBox.setBackground(background);

            Color foreground = UIManager.getColor("Table.foreground");

            checkBox.setForeground(foreground);

            checkBox.setBorder(border);
        }
        else
        {
            // A value that is not a TypeItem shows "Error", unchecked and without an icon. Colors
            // and border stay as last set.
            checkBox.setText("Error");
            checkBox.setSelected(false);
            label.setIcon(null);
        }

        return panel;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column)
    {
        if (value instanceof TypeItem)
        {
            TypeItem item = (TypeItem)value;

            checkBox.setText(item.getName());
            checkBox.setSelected(item.isSelected());

            ImageIcon icon = IconProvider.getInstance().getIcon(item.getName());

            label.setIcon(icon);
            // Selected rows take the table selection colors. The focus highlight border is drawn
            // only when the selected cell also has focus.
            if (isSelected)
            {
                Color background = UIManager.getColor("Table.selectionBackground");

                checkBox.setBackground(background);

                Color foreground = UIManager.getColor("Table.selectionForeground");

                checkBox.setForeground(foreground);

                label.setBackground(background);

                if (hasFocus)
                {
                    checkBox.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                }
                else
                {
                    checkBox.setBorder(border);
                }
            }
            else
            {
                Color background = UIManager.getColor("Table.background");

                checkBox.setBackground(background);

                Color foreground = UIManager.getColor("Table.foreground");

                checkBox.setForeground(foreground);

                label.setBackground(background);
                checkBox.setBorder(border);
            }
        }
        else
        {
            checkBox.setText("Error");
            checkBox.setSelected(false);
            label.setIcon(null);
        }

        return panel;
    }

    @Override
    public Object getCellEditorValue()
    {
        // Only the check state leaves the editor; the TypeItem itself is not changed here.
        return new Boolean(checkBox.isSelected());
    }
}
