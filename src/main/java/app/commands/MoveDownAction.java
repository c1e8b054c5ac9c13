package app.commands;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Move Down of the focused text cell of a story editor: runs what the cell's key binding "moveDownPoint" does.
 */
public class MoveDownAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner("moveDownPoint");
    }
}
