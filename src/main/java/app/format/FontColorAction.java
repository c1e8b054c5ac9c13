package app.format;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Font Color of the focused text cell of a story editor: runs what the cell's key binding "fontColor" does.
 */
public class FontColorAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner("fontColor");
    }
}
