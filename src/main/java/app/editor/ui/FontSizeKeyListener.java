/*
 * Applies the selected font size when Enter is released in the font size list. The size is applied
 * to the editor host, focus goes back to the editor, and open menus close.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.MenuSelectionManager;

import app.richtext.FontSizeAction;

class FontSizeKeyListener extends KeyAdapter {
    final JList fontSizeList;
    final ActionEvent actionEvent;
    final RichTextToolBar owner;

    FontSizeKeyListener(RichTextToolBar toolbar, JList list, ActionEvent event) {
        super();
        this.owner = toolbar;
        this.fontSizeList = list;
        this.actionEvent = event;
    }

    @Override
    public void keyReleased(KeyEvent lKeyEvent) {
        int lKeyCode = lKeyEvent.getKeyCode();
        // Key code 10 is KeyEvent.VK_ENTER; other keys do nothing.
        if (10 == lKeyCode) {
            Object lValue = this.fontSizeList.getSelectedValue();
            // With no selection nothing happens and the menu stays open.
            if (lValue != null) {
                // The selected value must be a String of digits: "12" becomes size 12. A value
                // that is not a String, or not a number, throws in the cast or in parseInt.
                this.owner.editorHost.performAction(new FontSizeAction("Font Size", Integer.parseInt((String) lValue), this.owner.editorHost), this.actionEvent);
                this.owner.editorHost.requestFocus();
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        }

    }
}
