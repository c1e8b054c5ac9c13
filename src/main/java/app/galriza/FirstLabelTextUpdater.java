package app.galriza;

import app.i18n.LanguageListener;

/**
 * Labels the tool bar's move up and move down items again in the new language.
 */
class FirstLabelTextUpdater implements LanguageListener {

    final NavigatorToolBar owner;

    FirstLabelTextUpdater(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void onClose() {
        owner.updateNavigationLabels();
    }
}
