/*
 * Edits one table cell whose value is a TreeItem with PropertyHolder data, showing a check box
 * beside the item's Stakeholder or Viewpoint2 name and writing the box state back into the data's
 * "checked" property. getTableCellEditorComponent stores the row item in a field and
 * getCellEditorValue reads that field, so the value call must follow a component call for the same
 * cell. The value handed back to the table is the TreeItem itself rather than a Boolean, so the
 * model cell keeps its row object.
 */
package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

import app.model.PropertyHolder;
import app.model.Stakeholder;
import app.model.Viewpoint2;
import app.tree.TreeItem;

/**
 * Represents an editor for a checkable list.
 */
public class CheckBoxCellEditor extends DefaultCellEditor
{
    // Private member data ..........................................

    private TreeItem row;

    // Constructors .................................................

    /**
     * Creates a new editor.
     */
    public CheckBoxCellEditor()
    {
        // The superclass delegate is built around a check box, so it reads and writes a Boolean;
        // the panel built below wraps that same box.
        super(new JCheckBox());
    }

    // TableCellEditor implementation ...............................

    @Override
    public Component getTableCellEditorComponent(
        JTable table, Object value,
        boolean selected, int row, int column)
    {
        // Kept for getCellEditorValue, which gets no cell arguments; a value that is not a
        // TreeItem fails here with a ClassCastException.
        this.row = (TreeItem) value;
        PropertyHolder data = (PropertyHolder) this.row.getData();
        // Data that is neither a Stakeholder nor a Viewpoint2 gets an empty label.
        String name = "";
        if (data instanceof Stakeholder)
        {
            name = ((Stakeholder) data).getName();
        }
        else if (data instanceof Viewpoint2)
        {
            name = ((Viewpoint2) data).getName();
        }

        Boolean checked = (Boolean) data.getProperty("checked");
        // Passing the "checked" property as the value lets the delegate set the box state from it.
        JCheckBox checkBox = (JCheckBox) super.getTableCellEditorComponent(
            table, checked, selected, row, column);

        JLabel label = new JLabel(name);

        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.add(checkBox, BorderLayout.WEST);
        pane.add(label, BorderLayout.CENTER);
        pane.setOpaque(true);
        pane.setForeground(table.getSelectionForeground());
        pane.setBackground(table.getSelectionBackground());

        checkBox.setForeground(table.getSelectionForeground());
        checkBox.setBackground(table.getSelectionBackground());
        label.setForeground(table.getSelectionForeground());
        label.setBackground(table.getSelectionBackground());

        // A fresh check box supplies the default border.
        checkBox.setBorder(new JCheckBox().getBorder());
        pane.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        return pane;
    }

    @Override
    public Object getCellEditorValue()
    {
        // The delegate returns the box state as toggled by the user.
        Boolean checked = (Boolean) super.getCellEditorValue();
        PropertyHolder data = (PropertyHolder) this.row.getData();
        data.setProperty("checked", checked);
        // Returning the row rather than the Boolean keeps a TreeItem in the model cell after
        // editing ends.
        return this.row;
    }
}

/* end of CheckBoxCellEditor.java */
