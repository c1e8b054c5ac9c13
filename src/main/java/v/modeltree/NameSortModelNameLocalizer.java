/*
 * Localizer for the EvneRen branch; onClose fetches the diagram-element by-name label again with
 * no listener and stores it as the name.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class NameSortModelNameLocalizer implements LanguageListener {
    final NameSortAction action;
    
    NameSortModelNameLocalizer(NameSortAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.NAME, MenuLabels.getSortDiagramElementByNameLabel(null));
    }
}
