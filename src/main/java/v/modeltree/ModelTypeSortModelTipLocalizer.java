/*
 * Localizer for the EvneRen branch; onClose fetches the diagram-element by-type sort label again
 * with no listener and stores it as the tooltip.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTypeSortModelTipLocalizer implements LanguageListener {
    final ModelTypeSortAction action;
    
    ModelTypeSortModelTipLocalizer(ModelTypeSortAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortDiagramElementByTypeLabel(null));
    }
}
