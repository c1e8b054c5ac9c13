package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards every property change event, unchanged, to the tree's onSettingChanged.
 */
class TreePropertyListener implements PropertyChangeListener {
    final EvneRen owner;

    TreePropertyListener(EvneRen d) {
        this.owner = d;
    }

    public void propertyChange(PropertyChangeEvent e) {
        owner.onSettingChanged(e);
    }
}
