package app.galriza;

import app.i18n.LanguageManager;
import app.i18n.LanguageListener;

/**
 * Gives the New Diagram button its tool tip again in the new language.
 */
class NewDiagramToolTipUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    NewDiagramToolTipUpdater(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void onClose() {
        owner.newDiagramButton.setToolTipText(LanguageManager.getInstance().translate("New Diagram..."));
    }
}
