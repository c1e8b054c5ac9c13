/*
 * Renders a completion entry with its name and its type's icon. Entries from the primary diagram
 * show the icon on the left and align left. Entries from the secondary diagram put the text left
 * of the icon and align right, so the two sources can be told apart in one list.
 */
package app.buy;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;

import app.project.IconProvider;

class CompletionCellRenderer extends DefaultListCellRenderer {
    final CompletionHints owner;

    CompletionCellRenderer(final CompletionHints completionHints) {
        super();
        this.owner = completionHints;
    }

    public Component getListCellRendererComponent(final JList list, final Object object, final int i, final boolean b, final boolean b2) {
        // Returns the component from super, which is this renderer itself, so the text, icon and
        // alignment set on this after the call take effect.
        Component component = super.getListCellRendererComponent(list, object, i, b, b2);
        CompletionItem ci = (CompletionItem) object;
        setText(ci.getName());
        setIcon(IconProvider.getInstance().getIcon(ci.getIdentifier()));

        if (ci.primary) {
            setHorizontalTextPosition(SwingConstants.RIGHT);
            setHorizontalAlignment(SwingConstants.LEFT);
        } else {
            setHorizontalTextPosition(SwingConstants.LEFT);
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return component;
    }
}
