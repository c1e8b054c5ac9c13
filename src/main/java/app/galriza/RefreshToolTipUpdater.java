package app.galriza;

import app.i18n.LanguageManager;
import app.i18n.LanguageListener;

/**
 * Gives the refresh button its tool tip again in the new language.
 */
class RefreshToolTipUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    RefreshToolTipUpdater(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void onClose() {
        owner.refreshButton.setToolTipText(LanguageManager.getInstance().translate("Refresh"));
    }
}
