/*
 * Builds a fresh, non-focusable popup from its item array each time it is asked. Actions are
 * wrapped in GuardedActionItem, bound to the editor pane and the toolbar's action factory.
 * Components are added as they are, and any other item is logged and skipped.
 */
package app.editor.ui;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import app.menu.MenuProvider;
import app.util.Logger;

class DropDownMenuFactory implements MenuProvider {
    final Object[] items;
    final RichTextToolBar owner;

    DropDownMenuFactory(RichTextToolBar toolbar, Object[] lObject) {
        this.owner = toolbar;
        this.items = lObject;
    }

    public JPopupMenu getPopupMenu() {
        JPopupMenu lJPopupMenu = new JPopupMenu();
        // Not focusable, so the popup itself does not take keyboard focus.
        lJPopupMenu.setFocusable(false);
        int lObjectLength = this.items.length;

        for (int i = 0; i < lObjectLength; ++i) {
            Object lObject1 = this.items[i];
            if (lObject1 instanceof Action) {
                // The wrapper ties each action to the editor pane and the toolbar's action
                // factory.
                lJPopupMenu.add(new GuardedActionItem(this.owner.editorHost.getEditorPane(), (Action) lObject1, this.owner.actionFactory));
            } else if (lObject1 instanceof Component) {
                lJPopupMenu.add((Component) lObject1);
            } else {
                // An unsupported item is logged and left out, and the rest of the menu is still
                // built.
                Logger.error("can not add to DropDownButton , lObject :" + lObject1);
            }
        }

        lJPopupMenu.setBorder(RichTextToolBar.BORDER_DEFAULT);
        return lJPopupMenu;
    }
}
