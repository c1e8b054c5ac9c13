/*
 * Builds a popup from a MenuModel each time it is asked. The model is refreshed first, then its
 * actions are added as guarded items, with a separator after the first two. Any submenus follow
 * after another separator.
 */
package app.editor.ui;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import app.menus.MenuModel;
import app.menu.MenuProvider;

class ModelPopupFactory implements MenuProvider {
    private MenuModel aModel;
    final RichTextToolBar owner;

    ModelPopupFactory(RichTextToolBar toolbar) {
        this.owner = toolbar;
    }

    public JPopupMenu getPopupMenu() {
        // Refreshing on every request makes the menu reflect the model's current state.
        if (this.aModel != null) {
            this.aModel.refresh();
        }

        // The model is also the popup's anchor, so it must be a Component for this cast to
        // succeed.
        JPopupMenu lJPopupMenu = new AnchoredPopupMenu((java.awt.Component) this.aModel);
        lJPopupMenu.setBorder(RichTextToolBar.BORDER_DEFAULT);
        lJPopupMenu.setFocusable(false);
        Action[] lActions = this.aModel.getActions();
        // The first two actions, a separator, then the rest: three actions give item, item,
        // separator, item.
        for (int i = 0; i < lActions.length; ++i) {
            if (i == 2) {
                lJPopupMenu.addSeparator();
            }
            // Each action is wrapped so it is bound to the editor pane and checked through the
            // toolbar's action factory.
            lJPopupMenu.add(new GuardedActionItem(this.owner.editorHost.getEditorPane(), lActions[i], this.owner.actionFactory));
        }

        JMenu[] lMenuItems = this.aModel.getSubMenus();
        // A null or empty submenu array adds nothing, not even the separator.
        if (lMenuItems != null && lMenuItems.length > 0) {
            lJPopupMenu.addSeparator();
            JMenu[] lMenus = lMenuItems;
            int lCount = lMenuItems.length;

            for (int i = 0; i < lCount; ++i) {
                JMenu lMenu = lMenus[i];
                lJPopupMenu.add(lMenu);
            }
        }

        return lJPopupMenu;
    }

    /**
     * getPopupMenu reads the model on every call, so a new model takes effect the next time the
     * menu is built.
     */
    public void setModel(MenuModel aModel) {
        this.aModel = aModel;
    }
}
