/*
 * Localizer for the EvneRen branch; onClose fetches the diagram-element by-name label again with
 * no listener and stores it as the tooltip.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class NameSortTipLocalizer implements LanguageListener {
    final NameSortAction action;
    
    NameSortTipLocalizer(NameSortAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortDiagramElementByNameLabel(null));
    }
}
