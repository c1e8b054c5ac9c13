package app.navigator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.preferences.ProjectTreeOptions;

/**
 * The project tree options: a new sort order sorts the navigator's nodes again; showing or hiding
 * sub diagrams builds the tree again.
 */
class GlobalListener implements PropertyChangeListener {

    final DiagramNavigator owner;

    GlobalListener(DiagramNavigator owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        if (owner.getBuilder() == null) {
            return;
        }
        if (ProjectTreeOptions.SORT_MODE_KEY.equals(name) || ProjectTreeOptions.SECONDARY_ORDER_KEY.equals(name)) {
            owner.saveState();
        } else if (ProjectTreeOptions.SHOW_SUB_DIAGRAMS_KEY.equals(name)) {
            owner.refresh();
        }
    }
}
