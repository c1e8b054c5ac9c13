/*
 * Language listener that, when onClose is called, sets the refresh button's tooltip back to the
 * translation of "Refresh". RefreshToolbar registers it when it translates that label without
 * exactRefresh.
 */
package app.evneren;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class RefreshLabelTooltipCallback implements LanguageListener {
    final RefreshToolbar owner;

    RefreshLabelTooltipCallback(RefreshToolbar refreshToolbar) {
        this.owner = refreshToolbar;
    }

    @Override // app.i18n.LanguageListener
    public void onClose() {
        // This reads the button from the toolbar's field, so the button must already be created
        // when the callback fires.
        this.owner.refreshButton.setToolTipText(LanguageManager.getInstance().translate("Refresh"));
    }
}
