/*
 * On onClose, resets the owner's updateItem label to the translated "Update to Code", reading that
 * field at call time.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class UpdateToCodeItem implements LanguageListener {

    @Override
    public void onClose() {
        owner.updateItem.setText(LanguageManager.getInstance().translate("Update to Code"));
    }
    final TreeContextMenu2 owner;
    
    UpdateToCodeItem(TreeContextMenu2 tree) {
        owner = tree;
    }
}
