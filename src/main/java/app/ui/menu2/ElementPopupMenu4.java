/*
 * Base for popup menus that PopupMenuFactory3 creates by reflection and then fills through
 * initView.
 */
package app.ui.menu2;

import app.galriza.BaseTreeView;

public abstract class ElementPopupMenu4 extends TreeContextMenu2 {
    public abstract void initView(Object elementRef, BaseTreeView pane);
}
