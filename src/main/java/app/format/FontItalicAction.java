package app.format;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Italic of the focused text cell of a story editor: runs what the cell's key binding "fontItalic" does.
 */
public class FontItalicAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner("fontItalic");
    }
}
