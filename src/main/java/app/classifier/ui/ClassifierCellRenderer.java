/*
 * Renders the classifier table's cells with one reused label. Colours come from the
 * look-and-feel's table selection or normal keys, the focused cell gets the list focus border, and
 * a TreeItem value shows its own icon and label.
 */
package app.classifier.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import app.tree.TreeItem;
import app.widgets.TextLabel;

class ClassifierCellRenderer extends TextLabel implements TableCellRenderer {
    final ClassifierPanel owner;

    public ClassifierCellRenderer(ClassifierPanel classifierpanel) {
        super();
        owner = classifierpanel;
        setHorizontalAlignment(SwingConstants.LEFT);
        setOpaque(true);
    }

    /**
     * The flags are selected, then focused. Every property is set on each call because the same
     * label instance paints every cell, so nothing may carry over from the previous cell.
     */
    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, 
            int i, int j) {
        Color color = null;
        Color color1 = null;
        Object obj1 = flag1 ? UIManager.getBorder("List.focusCellHighlightBorder") : BorderFactory.createEmptyBorder(1, 1, 1, 1);
        if(flag) {
            color = UIManager.getColor("Table.selectionForeground");
            color1 = UIManager.getColor("Table.selectionBackground");
        } else {
            color = UIManager.getColor("Table.foreground");
            color1 = UIManager.getColor("Table.background");
        }
        setForeground(color);
        setBackground(color1);
        setBorder(((Border) (obj1)));
        Icon icon = null;
        String s = null;
        // Other values show their toString with no icon, and null clears both text and icon.
        if(obj != null)
            if(obj instanceof TreeItem) {
                TreeItem treeitem = (TreeItem)obj;
                icon = treeitem.getIcon();
                s = treeitem.getLabel();
            } else {
                s = obj.toString();
            }
        setText(s);
        setIcon(icon);
        return this;
    }
}
