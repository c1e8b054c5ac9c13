/*
 * Localizer for the plain branch; onClose fetches the by-type sort label again with no listener
 * and stores it as the name.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTypeSortNameLocalizer implements LanguageListener {
    final ModelTypeSortAction action;
    
    ModelTypeSortNameLocalizer(ModelTypeSortAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME, MenuLabels.getSortByTypeLabel(null));
    }
}
