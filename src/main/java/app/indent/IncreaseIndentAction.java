package app.indent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Increase Indent of the focused text cell of a story editor: runs what the cell's key binding "increaseIndent" does.
 */
public class IncreaseIndentAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner("increaseIndent");
    }
}
