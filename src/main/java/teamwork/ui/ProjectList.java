/*
 * Project list that shows a project's owner as the tooltip of the row under the mouse; rows
 * holding other values get no tooltip.
 */
package teamwork.ui;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A list to display the projects, with a tooltip per project item.
 */
class ProjectList extends JList {
    final ProjectManagerDialog panel;

    ProjectList(ProjectManagerDialog r, ListModel model) {
        super(model);
        panel = r;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String tip = null;
        // Goes through the dialog's projectList field, which createProjectPanel sets to this same
        // list; a negative index means no row, so no tooltip.
        int index = panel.projectList.locationToIndex(event.getPoint());
        if (index >= 0) {
            Object value = panel.projectList.getModel().getElementAt(index);
            if (value instanceof ProjectItem) {
                ProjectItem repo = (ProjectItem) value;
                tip = repo.getOwner();
            }
        }
        return tip;
    }
}
