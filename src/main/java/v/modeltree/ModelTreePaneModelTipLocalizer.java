/*
 * Localizer for the EvneRen branch; onClose fetches the diagram-element customized-sort label
 * again with no listener and stores it as the tooltip.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTreePaneModelTipLocalizer implements LanguageListener {
    final ModelTreePaneAction action;
    
    ModelTreePaneModelTipLocalizer(ModelTreePaneAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortDiagramElementCustomizedLabel(null));
    }
}
