/*
 * List cell renderer that delegates to a DefaultListCellRenderer and then shows RemoteItem values
 * in bold when isDirty is true and plain otherwise. Other values keep the delegate's font.
 */
package app.branch;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.vcs.model.RemoteItem;

public class RevisionCellRenderer implements ListCellRenderer {

    private ListCellRenderer delegate;

    public RevisionCellRenderer() {
        delegate = new DefaultListCellRenderer();
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The delegate sets text, colours and selection first; only the font is adjusted after
        // that.
        Component cellRenderer = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof RemoteItem) {
            if (((RemoteItem) value).isDirty()) {
                // deriveFont keeps the family and size of the font the delegate chose and changes
                // only the style.
                cellRenderer.setFont(cellRenderer.getFont().deriveFont(Font.BOLD));
            }
            else {
                cellRenderer.setFont(cellRenderer.getFont().deriveFont(Font.PLAIN));
            }
        }
        return cellRenderer;
    }

}
