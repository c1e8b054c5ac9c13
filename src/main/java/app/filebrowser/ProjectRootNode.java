/*
 * Root node of the project tree that takes its label from the panel's cached root name and shows
 * the project icon whether expanded or collapsed.
 */
package app.filebrowser;

import java.io.File;

import javax.swing.Icon;

/**
 * Root node of the project tree.
 */
class ProjectRootNode extends AbstractFileNode {
    final ProjectTreePanel panel6;

    public ProjectRootNode(ProjectTreePanel panel, File file) {
        super(panel, file);
        this.panel6 = panel;
    }

    @Override
    public String toString() {
        return panel6.getRootName();
    }

    @Override
    public Icon getIcon(boolean expanded) {
        return ProjectTreePanel.projectIcon;
    }
}
