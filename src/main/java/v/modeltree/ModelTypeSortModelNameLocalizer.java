/*
 * Localizer for the EvneRen branch; onClose fetches the diagram-element by-type sort label again
 * with no listener and stores it as the name.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTypeSortModelNameLocalizer implements LanguageListener {
    final ModelTypeSortAction action;
    
    ModelTypeSortModelNameLocalizer(ModelTypeSortAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME, MenuLabels.getSortDiagramElementByTypeLabel(null));
    }
}
