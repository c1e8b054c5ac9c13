package app.format;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Bold of a story editor's text cell (the one whose popup menu it is in, else the focused one): runs what
 * the cell's key binding "fontBold" does.
 */
public class FontBoldAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner(e.getSource(), "fontBold");
    }
}
