/*
 * Localizer handed to the collapse label lookup; when onClose runs it fetches the label again with
 * no listener and stores it as the action's tooltip.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class CollapseTreeTipLocalizer implements LanguageListener {
    final CollapseTreeAction action;
    
    CollapseTreeTipLocalizer(CollapseTreeAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, MenuLabels.getCollapseLabel(null));
    }
}
