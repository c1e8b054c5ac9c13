package app.indent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Increase Indent of a story editor's text cell (the one whose popup menu it is in, else the focused one): runs what
 * the cell's key binding "increaseIndent" does.
 */
public class IncreaseIndentAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner(e.getSource(), "increaseIndent");
    }
}
