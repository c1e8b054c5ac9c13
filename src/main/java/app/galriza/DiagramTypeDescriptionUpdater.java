package app.galriza;

import javax.swing.Action;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * Gives a view action of the tool bar its description again in the new language.
 */
class DiagramTypeDescriptionUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    final Action action;

    DiagramTypeDescriptionUpdater(NavigatorToolBar owner, Action action) {
        this.owner = owner;
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, LanguageManager.getInstance().translate("Diagram Type"));
    }
}
