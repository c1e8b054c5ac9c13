package app.navigator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The projects the navigator's project links to changed: the tree, which shows them below it, is
 * built again.
 */
class PropertyHandler implements PropertyChangeListener {

    final DiagramNavigator owner;

    PropertyHandler(DiagramNavigator owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        owner.refresh();
    }
}
