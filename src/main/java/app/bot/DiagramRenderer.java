/*
 * Wraps another list cell renderer and swaps in readable text for model values. ModelElement3
 * entries show getName and Diagram2 entries show getDisplayName. Everything else, such as plain
 * placeholder strings, keeps the text the wrapped renderer produced.
 */
package app.bot;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.diagram.Diagram2;
import app.model.ModelElement3;

public class DiagramRenderer implements ListCellRenderer {

    private final ListCellRenderer delegate;

    public DiagramRenderer(ListCellRenderer del) {
        delegate = del;
    }

    protected ListCellRenderer getDelegate() {
        return delegate;
    }

    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean hasFocus) {
        Component cp = getDelegate().getListCellRendererComponent(list, value,
                index, isSelected, hasFocus);

        // Text is replaced only when the delegate returned a JLabel; other component types pass
        // through untouched.
        if (cp instanceof JLabel) {
            if (value instanceof ModelElement3) {
                ModelElement3 cl = (ModelElement3) value;
                ((JLabel) cp).setText(cl.getName());
            } else if (value instanceof Diagram2) {
                Diagram2 diag = (Diagram2) value;
                ((JLabel) cp).setText(diag.getDisplayName());
            }
        }
        return cp;
    }
}
