package app.format;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Font Color of a story editor's text cell (the one whose popup menu it is in, else the focused one): runs what
 * the cell's key binding "fontColor" does.
 */
public class FontColorAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner(e.getSource(), "fontColor");
    }
}
