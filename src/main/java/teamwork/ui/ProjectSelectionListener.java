package teamwork.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Update the remove button when the project selection changes
 */
class ProjectSelectionListener implements ListSelectionListener {
    final ProjectManagerDialog panel;

    ProjectSelectionListener(ProjectManagerDialog r) {
        panel = r;
    }

    /**
     * Remove is enabled only while a project is selected.
     */
    public void valueChanged(ListSelectionEvent e) {
        panel.updateRemoveButton();
    }
}
