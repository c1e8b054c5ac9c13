/*
 * Localizer handed to the collapse label lookup; when onClose runs it fetches the label again with
 * no listener and stores it as the action's name.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class CollapseTreeNameLocalizer implements LanguageListener {
    final CollapseTreeAction action;
    
    CollapseTreeNameLocalizer(CollapseTreeAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME, MenuLabels.getCollapseLabel(null));
    }
}
