package app.layout;

import app.project.Project2;

/**
 * A layout that an import keeps with a node, to be applied once the node's elements exist.
 */
public interface LayoutInfo {

    /** Lays out what the layout names in the project; autoLayout lets the diagram place new shapes. */
    void applyTo(Project2 project, boolean autoLayout);
}
