/*
 * Localizer for the plain branch; onClose fetches the customized-sort label again with no listener
 * and stores it as the name.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTreePaneNameLocalizer implements LanguageListener {
    final ModelTreePaneAction action;
    
    ModelTreePaneNameLocalizer(ModelTreePaneAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME, MenuLabels.getSortCustomizedLabel(null));
    }
}
