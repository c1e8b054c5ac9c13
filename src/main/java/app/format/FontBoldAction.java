package app.format;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.textfocus.KeyBindingDispatcher;

/**
 * Bold of the focused text cell of a story editor: runs what the cell's key binding "fontBold" does.
 */
public class FontBoldAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        KeyBindingDispatcher.performOnFocusOwner("fontBold");
    }
}
