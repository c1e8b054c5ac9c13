package app.ui.menu2;

import app.codesync4.FileNode2;
import app.galriza.BaseTreeView;

/**
 * The menu of a source file node of the code synchronization's file tree: the Reverse to
 * suggestions of the selected files, browsing their code, and Refresh.
 */
class TextCellRenderer extends TreeContextMenu2 {

    final FileNode2 node;

    TextCellRenderer(FileNode2 node, BaseTreeView tree) {
        super(tree);
        this.node = node;
        addReverseSuggestions();
        addBrowseItem();
        addSeparator();
        addRefreshItem();
    }
}
