/*
 * Localizer for the plain branch; onClose fetches the customized-sort label again with no listener
 * and stores it as the tooltip.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTreePaneTipLocalizer implements LanguageListener {
    final ModelTreePaneAction action;
    
    ModelTreePaneTipLocalizer(ModelTreePaneAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortCustomizedLabel(null));
    }
}
