/*
 * Context menu for a tree view: it shows reverse suggestions for all plus a separator only for a
 * ClassBrowser with supportsNonWindowsExport set, then the update-all item.
 */
package app.ui.menu2;

import app.browser3.ClassBrowser;
import app.config2.FeatureFlags;
import app.galriza.BaseTreeView;

public class ClassBrowserMenu extends TreeContextMenu2 implements MenuMarker {

    public ClassBrowserMenu(BaseTreeView tree) {
        super(tree);
        buildMenuItems(tree);
    }

    private void buildMenuItems(BaseTreeView tree) {
        if ((tree instanceof ClassBrowser) && FeatureFlags.supportsNonWindowsExport) {
            this.addReverseSuggestionsAll();
            this.addSeparator();
        }

        this.addUpdateAllItem();
    }
}
