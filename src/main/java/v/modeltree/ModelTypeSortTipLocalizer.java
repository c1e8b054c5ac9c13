/*
 * Localizer for the plain branch; onClose fetches the by-type sort label again with no listener
 * and stores it as the tooltip.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTypeSortTipLocalizer implements LanguageListener {
    final ModelTypeSortAction action;
    
    ModelTypeSortTipLocalizer(ModelTypeSortAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortByTypeLabel(null));
    }
}
