/*
 * On onClose, resets the owner's updateAllItem label to the translated "Update All to Code",
 * reading that field at call time.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class UpdateAllItem implements LanguageListener {

    @Override
    public void onClose() {
        owner.updateAllItem.setText(LanguageManager.getInstance().translate("Update All to Code"));
    }
    final TreeContextMenu2 owner;
    
    UpdateAllItem(TreeContextMenu2 tree) {
        owner = tree;
    }
}
