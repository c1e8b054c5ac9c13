package app.ui.menu2;

import app.galriza.BaseTreeView;

/**
 * The menu of the code synchronization's file tree root (its file registry or sync manager): the
 * update-to-code items of the whole tree, Refresh, and the expand and collapse items.
 */
class FileTreePopupMenu extends TreeContextMenu2 {

    FileTreePopupMenu(BaseTreeView tree) {
        super(tree);
        addUpdateToCodeItem();
        addUpdateAllMenuItem();
        addSeparator();
        addRefreshItem();
        addSyncItems();
    }
}
