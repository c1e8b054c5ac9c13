/*
 * Localizer for the plain branch; onClose fetches the by-name sort label again with no listener
 * and stores it as the tooltip.
 */
package v.modeltree;

import javax.swing.Action;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

class NameSortTipLocalizerPlain implements LanguageListener {
    final NameSortAction action;
    
    NameSortTipLocalizerPlain(NameSortAction action) {
        this.action = action;
    }

    public void onClose() {
        action.putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortByNameLabel(null));
    }
}
