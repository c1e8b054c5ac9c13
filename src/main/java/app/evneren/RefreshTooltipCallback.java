/*
 * Language listener that, when onClose is called, sets the refresh button's tooltip back to the
 * menu's refresh label, this time passing no callback to getRefreshLabel.
 */
package app.evneren;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class RefreshTooltipCallback implements LanguageListener {
    final RefreshToolbar owner;

    RefreshTooltipCallback(RefreshToolbar refreshToolbar) {
        this.owner = refreshToolbar;
    }

    @Override // app.i18n.LanguageListener
    public void onClose() {
        this.owner.refreshButton.setToolTipText(MenuLabels.getRefreshLabel(null));
    }
}
