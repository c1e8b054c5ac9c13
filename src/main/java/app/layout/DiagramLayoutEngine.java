package app.layout;

import app.project.Project2;

/**
 * Applies the layouts an import kept with its nodes, in a project.
 */
public class DiagramLayoutEngine {

    private boolean autoLayout;
    private Project2 project;

    public void setAutoLayout(boolean autoLayout) {
        this.autoLayout = autoLayout;
    }

    public void setProject(Project2 project) {
        this.project = project;
    }

    public void apply(LayoutInfo layout) {
        layout.applyTo(project, autoLayout);
    }
}
