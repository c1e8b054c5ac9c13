package app.link;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

import app.model.ModelElement3;
import app.project.Project2;
import ui.modeltree.ModelTree2;
import ui.modeltree.ServerCallMode;

/**
 * A panel that shows the project's model as a tree to pick elements from, for the element that
 * links to them; whether the tree may ask the server is its call mode.
 */
class ServerTreePanel extends JPanel {

    private final ModelElement3 source;
    private final Project2 project;
    private final ServerCallMode mode;
    private ModelTree2 tree;

    ServerTreePanel(ModelElement3 source, Project2 project, ServerCallMode mode) {
        super(new BorderLayout());
        this.source = source;
        this.project = project;
        this.mode = mode;
    }

    /** Builds the tree on first showing. */
    @Override
    public void addNotify() {
        super.addNotify();
        if (tree == null) {
            tree = createOptions();
            add(new JScrollPane(tree), BorderLayout.CENTER);
        }
    }

    /** Whether more than one element may be picked. */
    protected boolean allowsMultiple() {
        return true;
    }

    /** The tree of the project's model, selecting one element or several. */
    protected ModelTree2 createOptions() {
        ModelTree2 options = new ModelTree2(project.getModel());
        options.getSelectionModel().setSelectionMode(allowsMultiple()
                ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION);
        return options;
    }
}
