/*
 * Holds its ChangeTreePanel so that any selection change, whatever paths it adds or removes,
 * triggers the same refresh.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Selection listener that re-runs the owner's performSelectedAction.
 */
/* package */class SelectionRefresher implements TreeSelectionListener {
    final ChangeTreePanel owner;

    SelectionRefresher(ChangeTreePanel owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent event) {
        this.owner.performSelectedAction();
    }
}
