package app.format;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Italic of a story editor's text cell (the one whose popup menu it is in, else the focused one): runs what
 * the cell's key binding "fontItalic" does.
 */
public class FontItalicAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner(e.getSource(), "fontItalic");
    }
}
