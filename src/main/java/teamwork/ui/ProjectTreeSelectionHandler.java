/*
 * Rechecks the panel's OK button on every selection change in the project tree, because whether OK
 * is enabled depends on the selected project.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ProjectTreeSelectionHandler implements TreeSelectionListener
{
    final ProjectTreePanel panel;

    ProjectTreeSelectionHandler(ProjectTreePanel panel)
    {
        this.panel = panel;
    }

    public void valueChanged(TreeSelectionEvent event)
    {
        panel.updateOkButton();
    }
}
