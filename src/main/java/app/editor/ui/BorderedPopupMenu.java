package app.editor.ui;

import javax.swing.JPopupMenu;

import app.actions2.ActionMenuButton;
import app.actions2.ActionSet;

/**
 * Action menu button whose popup is built by the superclass and then given the toolbar's default
 * border, so it matches the toolbar's other popups.
 */
class BorderedPopupMenu extends ActionMenuButton {
    final RichTextToolBar owner;

    BorderedPopupMenu(RichTextToolBar toolbar, ActionSet lActionSet) {
        super(lActionSet);
        this.owner = toolbar;
    }

    @Override
    protected JPopupMenu createPopupMenu() {
        JPopupMenu lMenu = super.createPopupMenu();
        lMenu.setBorder(RichTextToolBar.BORDER_DEFAULT);
        return lMenu;
    }
}
