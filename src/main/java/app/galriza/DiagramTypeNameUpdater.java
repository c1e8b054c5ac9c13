package app.galriza;

import javax.swing.Action;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * Gives a view action of the tool bar its name again in the new language.
 */
class DiagramTypeNameUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    final Action action;

    DiagramTypeNameUpdater(NavigatorToolBar owner, Action action) {
        this.owner = owner;
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME, LanguageManager.getInstance().translate("Diagram Type"));
    }
}
