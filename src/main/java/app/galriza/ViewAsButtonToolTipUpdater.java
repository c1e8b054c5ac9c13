package app.galriza;

import javax.swing.AbstractButton;
import javax.swing.Action;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * Gives the view button its "View as" tool tip, after the current view action, again in the new
 * language.
 */
class ViewAsButtonToolTipUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    final AbstractButton button;

    ViewAsButtonToolTipUpdater(NavigatorToolBar owner, AbstractButton button) {
        this.owner = owner;
        this.button = button;
    }

    public void onClose() {
        button.setToolTipText(LanguageManager.getInstance().formatOne("View as {0}",
                (String) owner.currentViewAction.getValue(Action.SHORT_DESCRIPTION)));
    }
}
