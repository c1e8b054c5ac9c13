package app.commands;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Move Down of a story editor's text cell (the one whose popup menu it is in, else the focused one): runs what
 * the cell's key binding "moveDownPoint" does.
 */
public class MoveDownAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner(e.getSource(), "moveDownPoint");
    }
}
