/*
 * Context menu for a file node: it shows reverse suggestions for all plus a separator only for a
 * resource tree selection with supportsNonWindowsExport set, then the update-all item.
 */
package app.ui.menu2;

import app.codesync4.FileNode2;
import app.config2.FeatureFlags;
import app.galriza.BaseTreeView;

public class FileNodeMenu extends TreeContextMenu2 implements MenuMarker {

    public FileNodeMenu(FileNode2 node, BaseTreeView tree) {
        super(tree);
        buildMenuItems(tree);
    }

    private void buildMenuItems(BaseTreeView tree) {
        if (this.isResourceTreeSelection() && FeatureFlags.supportsNonWindowsExport) {
            this.addReverseSuggestionsAll();
            this.addSeparator();
        }

        this.addUpdateAllItem();
    }
}
