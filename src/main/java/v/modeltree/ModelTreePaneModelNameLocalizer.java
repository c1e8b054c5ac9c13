/*
 * Localizer for the EvneRen branch; onClose fetches the diagram-element customized-sort label
 * again with no listener and stores it as the name.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class ModelTreePaneModelNameLocalizer implements LanguageListener {
    final ModelTreePaneAction action;
    
    ModelTreePaneModelNameLocalizer(ModelTreePaneAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME, MenuLabels.getSortDiagramElementCustomizedLabel(null));
    }
}
