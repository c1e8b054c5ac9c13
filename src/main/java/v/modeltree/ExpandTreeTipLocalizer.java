/*
 * When onClose runs, fetches the expand label again with no listener, translates it and stores it
 * as the action's tooltip, as the constructor did.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ExpandTreeTipLocalizer implements LanguageListener {
    final ExpandTreeAction action;
    
    ExpandTreeTipLocalizer(ExpandTreeAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, LanguageManager.getInstance().translate(MenuLabels.getExpandLabel(null)));
    }
}
