/*
 * When onClose runs, fetches the expand label again with no listener, translates it and stores it
 * as the action's name, the same way the constructor built it.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ExpandTreeNameLocalizer implements LanguageListener {
    final ExpandTreeAction action;
    
    ExpandTreeNameLocalizer(ExpandTreeAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME,
                        LanguageManager.getInstance().translate(
                                        MenuLabels.getExpandLabel(null)));
    }
}
