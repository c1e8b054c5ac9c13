package app.logicalview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.galriza.BaseTreeView;
import app.galriza.DiagramActionHandler;
import app.galriza.LevelOption;
import app.galriza.SelectablePanel;
import app.project.Project2;

/**
 * The tree of the logical view: its root is a ProjectNode over the project's diagrams, whose
 * nodes tell the tree of their changes (EvneRenListener) so that its model fires the events that
 * redraw them; its popup menus are the logical view's. A tree set read-only, as a linked project's is, offers no editing.
 */
public class LogicalTree extends BaseTreeView implements EvneRenListener, SelectablePanel {

    private Project2 project;
    private boolean readOnly;
    private ProjectNode root;

    public LogicalTree() {
        setModel(new DefaultTreeModel(null));
        setRootVisible(true);
        setShowsRootHandles(true);
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                showMenu(e);
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                showMenu(e);
            }
        });
    }

    /**
     * On the popup trigger, the logical view's menu (PopupMenuFactory2) of the node under the
     * mouse, which is selected first, or of the selection where no node is there.
     */
    private void showMenu(java.awt.event.MouseEvent e) {
        if (!e.isPopupTrigger() || !isPopupAllowed() || project == null) {
            return;
        }
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path != null && !isPathSelected(path)) {
            setSelectionPath(path);
        }
        ModelNode node = path == null ? null : (ModelNode) path.getLastPathComponent();
        app.ui.menu2.PopupMenuFactory2.getInstance().createPopupMenu(this, node, new LogicalViewEditor(this, project))
            .show(this, e.getX(), e.getY());
    }

    /** Shows the project: a new root over its diagrams, the old root's listeners released. */
    public void setProject(Project2 project) {
        if (root != null) {
            root.detach();
        }
        this.project = project;
        root = project == null ? null
            : new ProjectNode(project.getDiagramModel(), new LevelOption(true), this);
        ((DefaultTreeModel) getModel()).setRoot(root);
    }

    @Override
    public Project2 getProject() {
        return project;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly || super.isReadOnly();
    }

    /** The controller that the tree hands its commands to. */
    public void setSelectionModel(DiagramActionHandler handler) {
        setActionHandler(handler);
    }

    public void setAllPanelsEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** Whether the tree shows a project. */
    public boolean isAllPanelsValid() {
        return root != null;
    }

    /** Selects the nodes of these diagrams that the tree holds, and shows the first. */
    public void selectElements(Diagram2[] diagrams) {
        List<TreePath> paths = new ArrayList<TreePath>();
        if (root != null && diagrams != null) {
            List<Diagram2> wanted = Arrays.asList(diagrams);
            for (Enumeration<?> e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
                Object node = e.nextElement();
                if (node instanceof ModelNode && wanted.contains(((ModelNode) node).getModelElement())) {
                    paths.add(new TreePath(((ModelNode) node).getPath()));
                }
            }
        }
        setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
        if (!paths.isEmpty()) {
            scrollPathToVisible(paths.get(0));
        }
    }

    public void onIndicesSelected(ModelNode node, int[] indices) {
        ((DefaultTreeModel) getModel()).nodesWereInserted(node, indices);
    }

    public void onNodesSelected(ModelNode node, int[] indices, ModelNode[] children) {
        ((DefaultTreeModel) getModel()).nodesWereRemoved(node, indices, children);
    }

    public void onNodeRemoved(ModelNode node) {
        ((DefaultTreeModel) getModel()).nodeStructureChanged(node);
    }

    public void onNodeChanged(ModelNode node) {
        ((DefaultTreeModel) getModel()).nodeChanged(node);
    }
}
