/*
 * On onClose, sets the held ModelTreeMenuItem's text to the quoted name followed directly by the
 * translated "(Suggested)", e.g. "Main"(Suggested) when untranslated.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class SuggestedElementLabel implements LanguageListener {

    @Override
    public void onClose() {
        item.setText("\"" + name + "\"" + LanguageManager.getInstance().translate("(Suggested)"));
    }
    final ModelTreeMenuItem item;
    final String name;
    final TreeContextMenu2 owner;

    SuggestedElementLabel(TreeContextMenu2 tree, ModelTreeMenuItem n, String s) {
        owner = tree;
        item = n;
        name = s;
    }
}
