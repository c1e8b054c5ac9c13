/*
 * When onClose runs, resets the owner's browseItem label to the translated "Browse Code", reading
 * the owner's field afresh on each call.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class BrowseCodeItem implements LanguageListener {

    @Override
    public void onClose() {
        owner.browseItem.setText(LanguageManager.getInstance().translate("Browse Code"));
    }
    final TreeContextMenu2 owner;
    
    BrowseCodeItem(TreeContextMenu2 tree) {
        owner = tree;
    }
}
