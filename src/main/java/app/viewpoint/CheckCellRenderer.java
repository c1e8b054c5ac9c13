/*
 * Draws each cell of a CheckedTable. A TreeItem row shows its Stakeholder or Viewpoint2 name,
 * inside a panel with a check box when its data carries a "checked" property. A String row becomes
 * a TitledSeparator, and any other value falls back to the default label. Colors come from
 * UIManager keys chosen by selection and focus, and rows flagged "nonEditable" are drawn grey
 * while the table is checking, which is the state CheckedTable sets up in addSection.
 */
package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import app.model.PropertyHolder;
import app.model.Stakeholder;
import app.model.Viewpoint2;
import app.tree.TreeItem;

/**
 * <p>Renderer for check box cells.</p>
 */
public class CheckCellRenderer extends DefaultTableCellRenderer
{
    // Table cell renderer implementation ...........................

    public Component getTableCellRendererComponent(
        JTable table, Object obj, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        Color fcolor;
        Color bcolor;

        // Three color cases: selected in a focused table uses the selection colors; selected in an
        // unfocused table keeps the normal text on the panel background; unselected uses the plain
        // table colors.
        if (isSelected)
        {
            boolean focused = (hasFocus || table.hasFocus());
            if (!focused)
            {
                fcolor = UIManager.getColor("Table.foreground");
                bcolor = UIManager.getColor("Panel.background");
            }
            else
            {
                fcolor = UIManager.getColor("Table.selectionForeground");
                bcolor = UIManager.getColor("Table.selectionBackground");
            }
        }
        else
        {
            fcolor = UIManager.getColor("Table.foreground");
            bcolor = UIManager.getColor("Table.background");
        }

        // The cast happens before any type test, so this renderer works only on a CheckedTable;
        // any other JTable throws a ClassCastException.
        CheckedTable checkTable = (CheckedTable) table;
        if (obj instanceof TreeItem)
        {
            PropertyHolder data = (PropertyHolder) ((TreeItem) obj).getData();
            Boolean noedit = (Boolean) data.getProperty("nonEditable");
            String name = "";
            if (data instanceof Stakeholder)
            {
                name = ((Stakeholder) data).getName();
            }
            else if (data instanceof Viewpoint2)
            {
                name = ((Viewpoint2) data).getName();
            }

            // The default label is set up mainly so its border, which reflects focus, can be
            // reused on the check box panel below.
            JLabel label = (JLabel) super.getTableCellRendererComponent(
                table, name, isSelected, hasFocus, row, column);

            // Only unselected rows are greyed, so a selected locked row keeps the selection
            // colors; a missing "nonEditable" property counts as editable.
            if (!isSelected && checkTable.isChecking() && (noedit != null) && noedit.booleanValue())
            {
                fcolor = new Color(128, 128, 128);
            }

            Boolean checked = (Boolean) data.getProperty("checked");
            // A null "checked" property means the row is outside the checkable section, so the
            // plain label is returned.
            if (checked != null)
            {
                // New components are built on every call, so nothing from one cell's rendering
                // carries over to the next.
                JCheckBox checkBox = new JCheckBox("", checked.booleanValue());
                JLabel text = new JLabel(name);

                JPanel pane = new JPanel();
                pane.setLayout(new BorderLayout());
                pane.add(checkBox, BorderLayout.WEST);
                pane.add(text, BorderLayout.CENTER);
                pane.setOpaque(true);
                pane.setForeground(fcolor);
                pane.setBackground(bcolor);

                checkBox.setForeground(fcolor);
                checkBox.setBackground(bcolor);
                text.setForeground(fcolor);
                text.setBackground(bcolor);
                pane.setBorder(label.getBorder());
                return pane;
            }
            else
            {
                label.setForeground(fcolor);
                label.setBackground(bcolor);
                return label;
            }
        }
        else if (obj instanceof String)
        {
            return new TitledSeparator((String) obj);
        }
        else
        {
            return super.getTableCellRendererComponent(
                table, obj, isSelected, hasFocus, row, column);
        }
    }
}

/* end of CheckCellRenderer.java */
