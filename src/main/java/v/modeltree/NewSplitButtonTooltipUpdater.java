/*
 * Listener given to the tooltip translation; onClose translates the tooltip key again, this time
 * without a listener, and sets it on the button.
 */
package v.modeltree;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class NewSplitButtonTooltipUpdater implements LanguageListener {
    final NewModelElementSplitButton owner;
    
    NewSplitButtonTooltipUpdater(NewModelElementSplitButton owner) {
        this.owner = owner;
    }

    public void onClose() {
        owner.setToolTipText(
                        LanguageManager.getInstance().translate("New Model Element"));
    }
}
