/*
 * When onClose is called, sets the tool bar's instant reverse button tooltip to the language
 * manager's translation of "Instant Reverse...".
 */
package app.galriza;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class InstantReverseTooltipUpdater implements LanguageListener {
    final NavigatorToolBar toolBar;

    InstantReverseTooltipUpdater(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onClose() {
        toolBar.instantReverseButton.setToolTipText(LanguageManager.getInstance().translate("Instant Reverse..."));
    }
}
