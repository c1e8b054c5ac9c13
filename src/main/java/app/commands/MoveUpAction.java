package app.commands;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Move Up of the focused text cell of a story editor: runs what the cell's key binding "moveUpPoint" does.
 */
public class MoveUpAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner("moveUpPoint");
    }
}
