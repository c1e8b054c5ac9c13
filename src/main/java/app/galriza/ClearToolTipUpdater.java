package app.galriza;

import app.i18n.LanguageListener;

/**
 * Gives the refresh button its shared refresh label again in the new language.
 */
class ClearToolTipUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    ClearToolTipUpdater(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void onClose() {
        owner.refreshButton.setToolTipText(MenuLabels.getRefreshLabel(this));
    }
}
