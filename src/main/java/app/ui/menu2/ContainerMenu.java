/*
 * Popup menu for model elements with children, created by PopupMenuFactory3 and filled by
 * initView. The update-all item appears only when the element is a ModelElement3 with at least one
 * child. The mode menu appears only for tree models, with a separator between the two when both
 * appear.
 */
package app.ui.menu2;

import app.model.ModelElement3;
import app.galriza.BaseTreeView;

public class ContainerMenu extends ElementPopupMenu4 {
    private ModelElement3 childContainer;

    @Override
    public void initView(Object elementRef, BaseTreeView pane) {
        if (elementRef instanceof ModelElement3) {
            this.childContainer = (ModelElement3) elementRef;
        }

        this.tree = pane;
        this.addItems();
    }

    private void addItems() {
        boolean needSep = false;

        if ((this.childContainer != null) &&
                (this.childContainer.childrenCount() > 0)) {
            this.addUpdateAllItem();
            needSep = true;
        }

        if (this.isTreeModel()) {
            if (needSep) {
                this.addSeparator();
            }

            this.addModeMenu();
        }
    }
}
