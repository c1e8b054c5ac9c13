package app.navigator;

import javax.swing.tree.DefaultMutableTreeNode;

import app.project.Project2;

/**
 * A selected node of the navigator: the node, the project it belongs to, and what it stands for
 * (a diagram, a model element, or the project itself).
 */
public class SelectedItem {

    public final DefaultMutableTreeNode node;

    public final Project2 project;

    public final Object target;

    /** What the node stands for, as target holds it. */
    public final Object owner;

    public SelectedItem(DefaultMutableTreeNode node, Project2 project, Object target) {
        this.node = node;
        this.project = project;
        this.target = target;
        this.owner = target;
    }

    /** A project node: it stands for its project. */
    public SelectedItem(DefaultMutableTreeNode node, Project2 project) {
        this(node, project, project);
    }
}
