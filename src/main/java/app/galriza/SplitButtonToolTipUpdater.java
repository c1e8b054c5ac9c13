package app.galriza;

import javax.swing.Action;

import app.i18n.LanguageListener;

/**
 * Gives the expand/collapse split button the tool tip of its current action again.
 */
class SplitButtonToolTipUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    SplitButtonToolTipUpdater(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void onClose() {
        owner.expandSplitButton.setToolTipText((String) owner.currentAction.getValue(Action.SHORT_DESCRIPTION));
    }
}
