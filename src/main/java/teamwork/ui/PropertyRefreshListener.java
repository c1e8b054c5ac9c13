/*
 * On a property change from a DetailGroup, finds the MergeSelection key in the owner's node map
 * whose right side is that exact group.
 */
package teamwork.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import app.diff.DetailGroup;

/* package */class PropertyRefreshListener implements PropertyChangeListener {
    final ChangeTreePanel owner;

    PropertyRefreshListener(ChangeTreePanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        Object source = event.getSource();

        if (source instanceof DetailGroup) {
            MergeSelection selection = null;
            Enumeration enumeration = this.owner.nodeMap.keys();

            // Stops at the first match; the test is identity, so an equal but distinct group does
            // not match. With no match nothing happens; otherwise the selected action re-runs
            // before that selection's node is updated.
            while ((selection == null) && (enumeration.hasMoreElements())) {
                Object key = enumeration.nextElement();

                if (key instanceof MergeSelection) {
                    MergeSelection mergeSelection = ((MergeSelection) key);

                    if (mergeSelection.getRight() == source) {
                        selection = mergeSelection;
                    }
                }
            }

            if (selection != null) {
                this.owner.performSelectedAction();
                ChangeTreePanel.updateNodeFor(this.owner, selection);
            }
        }
    }
}
