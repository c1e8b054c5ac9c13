package app.navigator;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * One pass of building or syncing a model tree of the navigator: it makes the tree's diagram,
 * package and project nodes through the tree, and remembers for the pass which node stands for
 * each diagram and model element. The filter, when the pass restores a saved state, collects the
 * nodes to open and select.
 */
class ContextFactory {

    final ModelTree tree;

    final NodeFilter filter;

    private final DefaultTreeModel model;

    private final Map<Object, DefaultMutableTreeNode> diagramNodes = new HashMap<Object, DefaultMutableTreeNode>();

    private final Map<ModelElement3, DefaultMutableTreeNode> elementNodes = new HashMap<ModelElement3, DefaultMutableTreeNode>();

    ContextFactory(ModelTree tree, NodeFilter filter, DefaultTreeModel model) {
        this.tree = tree;
        this.filter = filter;
        this.model = model;
    }

    static PendingTreeUpdate newUpdate() {
        return new PendingTreeUpdate();
    }

    /** The same pass over a model tree of a linked project. */
    ContextFactory forTree(ModelTree subTree) {
        return new ContextFactory(subTree, filter, model);
    }

    ModelTree getModelTree() {
        return tree;
    }

    DefaultTreeModel getTreeModel() {
        return model;
    }

    /** The diagram's node, made by the tree unless it has one. */
    void addDiagram(Diagram2 diagram) {
        DefaultMutableTreeNode node = tree.findDiagramNode(diagram);
        diagramNodes.put(diagram, node != null ? node : tree.createDiagramNode(diagram));
    }

    DefaultMutableTreeNode lookupDiagramNode(Object diagram) {
        DefaultMutableTreeNode node = diagramNodes.get(diagram);
        if (node == null && diagram instanceof Diagram2) {
            node = tree.findDiagramNode((Diagram2) diagram);
        }
        return node;
    }

    DefaultMutableTreeNode lookupElementNode(ModelElement3 element) {
        DefaultMutableTreeNode node = elementNodes.get(element);
        return node != null ? node : tree.findPackageNode(element);
    }

    DefaultMutableTreeNode findNode(ModelElement3 element) {
        return lookupElementNode(element);
    }

    void registerElementNode(ModelElement3 element, DefaultMutableTreeNode node) {
        elementNodes.put(element, node);
    }

    /** The node of a model or package, made and kept by the tree unless it has one. */
    DefaultMutableTreeNode createElementNode(ModelElement3 element, DefaultMutableTreeNode parent, DiagramNavigator navigator) {
        DefaultMutableTreeNode node = tree.findPackageNode(element);
        if (node == null) {
            node = tree.createPackageNode(element);
            tree.putPackageNode(element, node);
        }
        elementNodes.put(element, node);
        return node;
    }

    DefaultMutableTreeNode createProjectNode(Project2 project) {
        return tree.createElementNode(project);
    }

    /** The pass is over: what it remembered is let go. */
    @Override
    public void finalize() {
        diagramNodes.clear();
        elementNodes.clear();
    }
}
