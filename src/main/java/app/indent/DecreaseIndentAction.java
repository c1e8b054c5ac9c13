package app.indent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Decrease Indent of the focused text cell of a story editor: runs what the cell's key binding "decreaseIndent" does.
 */
public class DecreaseIndentAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner("decreaseIndent");
    }
}
