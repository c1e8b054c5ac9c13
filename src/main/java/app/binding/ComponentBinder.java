package app.binding;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import app.config.Bindings;

/**
 * Binds a component to the elements its edits write: a text component takes input only while the
 * bindings allow editing, as checked each time it gains the focus.
 */
public class ComponentBinder {

    private ComponentBinder() {
    }

    public static void bind(JComponent component, final Bindings bindings) {
        if (component instanceof JTextComponent) {
            final JTextComponent text = (JTextComponent) component;
            text.setEditable(bindings.canEdit());
            text.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    text.setEditable(bindings.canEdit());
                }
            });
        }
    }
}
