/*
 * On onClose, resets the owner's forceUpdateAllItem label to the translated "Force Update All to
 * Code", reading that field at call time.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ForceUpdateAllItem implements LanguageListener {

    @Override
    public void onClose() {
        owner.forceUpdateAllItem.setText(LanguageManager.getInstance().translate("Force Update All to Code"));
    }
    final TreeContextMenu2 owner;
    
    ForceUpdateAllItem(TreeContextMenu2 tree) {
        owner = tree;
    }
}
