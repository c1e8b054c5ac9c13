/*
 * Declares what VisibilityMenuBuilder, its listener and its action need from the host: building
 * the sub-menu and its items, registering the action that applies a value, and the keys those
 * items use.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.dependents.Markable;
import app.undo4.UndoPresentation;

/**
 * Creates the menus and items for {@link VisibilityMenuBuilder} and
 * supplies the keys they use.
 */
interface MenuItemFactory {
    JMenu createMenu(String showAllKey, String followKey, String hideAllKey);

    /**
     * VisibilityMenuAction passes a VisibilitySelectAction as the handler, the options' action
     * key, and int.class as the argument type.
     */
    void registerAction(UndoPresentation annotatedEntry, Markable handler, String actionKey, Class argClass);

    /**
     * In MenuSelectionListener the first value is the current setting and the second is the value
     * this item stands for.
     */
    JRadioButtonMenuItem createItem(int selectedKey, int targetKey, String label, String iconKey,
                                      VPContextActionController actionController, String followKey,
                                      String customizedKey, boolean enabled);

    JRadioButtonMenuItem createRadioItem(int selectedKey, int targetKey, String label, String iconKey,
                                          VPContextActionController actionController, String followKey,
                                          String customizedKey, boolean enabled);

    String getShowAllKey();

    String getHideAllKey();

    String getFollowKey();

    String getCustomizedKey();

    String getCustomizeKey();

    String getDefaultKey();

    String getNoneKey();

    String getCustomKey();
}
