/*
 * Draws each entry of RevisionMergePanel's combo box using the text from the panel's formatItem.
 * The model keeps the raw objects, which getSourceLocation later passes to toRevision. Only the
 * displayed value changes; selection and focus drawing stay the default.
 */
package app.branch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class RevisionListRenderer extends DefaultListCellRenderer {
    final RevisionMergePanel owner;

    RevisionListRenderer(final RevisionMergePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value,
            final int index, final boolean isSelected, final boolean cellHasFocus) {
        return super.getListCellRendererComponent(list, owner.formatItem(value), index, isSelected, cellHasFocus);
    }
    
}
