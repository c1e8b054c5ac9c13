/*
 * Renders a ProjectUser table cell as its user name, reusing one label for every cell. Text is red
 * whenever the user lacks the read right, even when selected. Otherwise the foreground and
 * background follow the look-and-feel table colours for the selection state.
 */
package app.project.users;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.checkin.serial.ProjectUser;

public class ProjectCellRenderer extends JLabel implements TableCellRenderer {

    public ProjectCellRenderer() {
        super((String) null, javax.swing.SwingConstants.LEFT);
        // Opaque so the background set per cell is painted, since a JLabel is transparent by
        // default.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        ProjectUser p = (ProjectUser) value;
        Color c = null;
        if (! p.isRightEnabled(ProjectRights.READ_PROJECT)) {
            c = Color.RED;
        } else if (isSelected) {
            c = UIManager.getColor("Table.selectionForeground");
        } else {
            c = UIManager.getColor("Table.foreground");
        }
        setForeground(c);
        setBackground(isSelected ? UIManager.getColor("Table.selectionBackground") : UIManager.getColor("Table.background"));
        setText(p.getUserInfo().getName());
        // Unfocused cells get a 1-pixel empty margin instead of the focus highlight border.
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : BorderFactory.createEmptyBorder(1, 1, 1, 1));
        return this;
    }
}
