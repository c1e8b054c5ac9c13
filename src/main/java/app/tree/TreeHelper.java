package app.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Builds the choosing trees of the export and share dialogs: a tree of a project's diagrams under
 * a node for each diagram type, and a tree of its model elements under their parents, and reads
 * what the user selected in them. Each node's user object is the diagram or element it shows.
 */
public class TreeHelper {

    private static final TreeHelper INSTANCE = new TreeHelper();

    public static TreeHelper getInstance() {
        return INSTANCE;
    }

    public JTree createTree() {
        JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("Diagrams")));
        tree.setShowsRootHandles(true);
        return tree;
    }

    /** The tree of diagrams the share dialog chooses from. */
    public JTree createEvneRen() {
        return createTree();
    }

    public JTree createElementTree() {
        JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("Model")));
        tree.setShowsRootHandles(true);
        return tree;
    }

    /** Shows the model's diagrams of the types, under a node for each type, in the types' order. */
    public void populate(JTree tree, DiagramModel2 diagrams, String[] types) {
        List<Diagram2> all = new ArrayList<Diagram2>();
        for (Iterator it = diagrams == null ? null : diagrams.getDiagrams(); it != null && it.hasNext();) {
            all.add((Diagram2) it.next());
        }
        fill(tree, types, all, null);
    }

    /**
     * Shows the diagrams given (those not shared yet) under their types, and after them, where
     * withElements is set, the model elements given under a node of their own.
     */
    public void populateEvneRen(JTree tree, DiagramModel2 diagrams, String[] types, Diagram2[] shown, boolean withElements, ModelElement3[] elements) {
        fill(tree, types, Arrays.asList(shown == null ? new Diagram2[0] : shown), withElements ? elements : null);
    }

    private void fill(JTree tree, String[] types, List<Diagram2> diagrams, ModelElement3[] elements) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Diagrams");
        for (String type : types == null ? new String[0] : types) {
            DefaultMutableTreeNode group = new DefaultMutableTreeNode(type);
            for (Diagram2 diagram : diagrams) {
                if (type.equals(diagram.getDiagramType())) {
                    group.add(new DefaultMutableTreeNode(diagram, false));
                }
            }
            if (group.getChildCount() > 0) {
                root.add(group);
            }
        }
        if (elements != null && elements.length > 0) {
            DefaultMutableTreeNode group = new DefaultMutableTreeNode("Model Elements");
            for (ModelElement3 element : elements) {
                group.add(new DefaultMutableTreeNode(element, false));
            }
            root.add(group);
        }
        tree.setModel(new DefaultTreeModel(root));
    }

    /** Shows the project's model elements: its root elements, each over its children. */
    public void populateElementTree(JTree tree, Project2 project) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(project == null ? "Model" : project.getName());
        Iterator roots = project == null || project.getModelRepository() == null ? null
                : project.getModelRepository().rootIterator();
        while (roots != null && roots.hasNext()) {
            root.add(elementNode((ModelElement3) roots.next()));
        }
        tree.setModel(new DefaultTreeModel(root));
    }

    private DefaultMutableTreeNode elementNode(ModelElement3 element) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(element);
        ModelElement3[] children = element.toChildrenArray();
        for (ModelElement3 child : children == null ? new ModelElement3[0] : children) {
            node.add(elementNode(child));
        }
        return node;
    }

    public void setRootVisible(JTree tree, boolean visible) {
        tree.setRootVisible(visible);
    }

    /** The node showing the object, or null. */
    public TreePath findPath(JTree tree, Object object) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.getUserObject() == object) {
                return new TreePath(node.getPath());
            }
        }
        return null;
    }

    public void selectElements(JTree tree, Object[] objects) {
        List<TreePath> paths = new ArrayList<TreePath>();
        for (Object object : objects) {
            TreePath path = findPath(tree, object);
            if (path != null) {
                paths.add(path);
                tree.expandPath(path.getParentPath());
            }
        }
        tree.setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
    }

    /** The diagrams and elements selected (not the type nodes); null when none are. */
    public Object[] getSelectedObjects(JTree tree) {
        TreePath[] paths = tree.getSelectionPaths();
        List<Object> selected = new ArrayList<Object>();
        for (TreePath path : paths == null ? new TreePath[0] : paths) {
            Object object = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (!(object instanceof String)) {
                selected.add(object);
            }
        }
        return selected.isEmpty() ? null : selected.toArray();
    }

    public Object[] getSelectedDiagramNodes(JTree tree) {
        return getSelectedObjects(tree);
    }

    public Object[] getSelectedElements(JTree tree) {
        return getSelectedObjects(tree);
    }
}
