/*
 * Applies the selected font size when any mouse button is released over the font size list. It
 * then refocuses the editor host and closes open menus.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.MenuSelectionManager;

import app.richtext.FontSizeAction;

class FontSizeMouseListener extends MouseAdapter {
    final JList fontSizeList;
    final ActionEvent actionEvent;
    final RichTextToolBar owner;

    FontSizeMouseListener(RichTextToolBar toolbar, JList list, ActionEvent event) {
        super();
        this.owner = toolbar;
        this.fontSizeList = list;
        this.actionEvent = event;
    }

    @Override
    public void mouseReleased(MouseEvent lMouseEvent) {
        Object lValue = this.fontSizeList.getSelectedValue();
        // With no selection nothing happens, so the menu stays open.
        if (lValue != null) {
            // The value must be a numeric String such as "14", which becomes size 14; any other
            // value throws in the cast or in parseInt.
            this.owner.editorHost.performAction(new FontSizeAction("Font Size", Integer.parseInt((String) lValue), this.owner.editorHost), this.actionEvent);
            this.owner.editorHost.requestFocus();
            MenuSelectionManager.defaultManager().clearSelectedPath();
        }

    }
}
