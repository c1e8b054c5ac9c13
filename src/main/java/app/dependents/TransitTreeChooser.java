package app.dependents;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.BaseDialog2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * The tree the transit dialogs choose diagrams, shapes and model elements from: the project's
 * diagrams with their shapes, then its model elements. The second filter decides which nodes are
 * shown, the first which of them may be chosen; the objects given start chosen.
 */
public class TransitTreeChooser extends BaseDialog2 {

    private final JTree tree;
    private final Predicate<Object> selectable;
    private boolean selectMode;

    public TransitTreeChooser(boolean multiple, Predicate<Object> selectable, Predicate<Object> shown,
            String title, String message, Project2 project, Object[] selected) {
        this.selectable = selectable;
        setDialogTitle(title);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(project == null ? "" : project.getName());
        ModelRepository2 repository = project == null ? null : project.getModelRepository();
        if (repository != null) {
            LanguageManager tr = LanguageManager.getInstance();
            DefaultMutableTreeNode diagrams = new DefaultMutableTreeNode(tr.translate("Diagrams"));
            for (Iterator it = repository.getDiagramModel().getDiagrams(); it != null && it.hasNext();) {
                Diagram2 diagram = (Diagram2) it.next();
                if (shown == null || shown.test(diagram)) {
                    DefaultMutableTreeNode node = new DefaultMutableTreeNode(diagram);
                    DiagramElement[] shapes = diagram.getDiagramElements();
                    for (int i = 0; shapes != null && i < shapes.length; i++) {
                        if (shapes[i].getModelElement() != null && (shown == null || shown.test(shapes[i]))) {
                            node.add(new DefaultMutableTreeNode(shapes[i]));
                        }
                    }
                    diagrams.add(node);
                }
            }
            root.add(diagrams);
            DefaultMutableTreeNode model = new DefaultMutableTreeNode(tr.translate("Model"));
            ModelElement3[] elements = repository.getAllElements();
            for (int i = 0; elements != null && i < elements.length; i++) {
                if (shown == null || shown.test(elements[i])) {
                    model.add(new DefaultMutableTreeNode(elements[i]));
                }
            }
            root.add(model);
        }
        tree = new JTree(new DefaultTreeModel(root));
        tree.setSelectionModel(new ChoosableSelection(multiple));
        tree.setCellRenderer(new javax.swing.tree.DefaultTreeCellRenderer() {
            public java.awt.Component getTreeCellRendererComponent(JTree t, Object value, boolean sel,
                    boolean expanded, boolean leaf, int row, boolean focus) {
                Object o = ((DefaultMutableTreeNode) value).getUserObject();
                String text = o instanceof DiagramElement ? nameOf(((DiagramElement) o).getModelElement())
                        : o instanceof ModelElement3 ? nameOf((ModelElement3) o) : String.valueOf(o);
                super.getTreeCellRendererComponent(t, text, sel, expanded, leaf, row, focus);
                setEnabled(!(o instanceof ModelElement3 || o instanceof DiagramElement) || isChoosable(o));
                return this;
            }
        });
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        if (selected != null) {
            List<TreePath> paths = new ArrayList<TreePath>();
            for (Object o : selected) {
                TreePath path = pathOf(o);
                if (path != null) {
                    paths.add(path);
                }
            }
            tree.setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
        }
        JLabel label = new JLabel(message);
        label.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        add(label, BorderLayout.NORTH);
        add(new JScrollPane(tree), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(LanguageManager.getInstance().translate("OK"));
        ok.addActionListener(e -> close(0));
        JButton cancel = new JButton(LanguageManager.getInstance().translate("Cancel"));
        cancel.addActionListener(e -> close(2));
        buttons.add(ok);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
        setDefaultButton(ok);
        setCancelButton(cancel);
        setDialogSize(420, 480);
        setResult(2);
    }

    private static String nameOf(ModelElement3 element) {
        return element == null ? "" : element.getName() + " (" + element.getModelType() + ")";
    }

    boolean isChoosable(Object o) {
        return selectMode || selectable == null || selectable.test(o);
    }

    /** The objects chosen, in the tree's order. */
    public Object[] getSelectedObjects() {
        TreePath[] paths = tree.getSelectionPaths();
        List<Object> objects = new ArrayList<Object>();
        for (int i = 0; paths != null && i < paths.length; i++) {
            objects.add(((DefaultMutableTreeNode) paths[i].getLastPathComponent()).getUserObject());
        }
        return objects.toArray();
    }

    public TreePath getSelectionPath() {
        return tree.getSelectionPath();
    }

    /** Opens the tree at the path of nodes (their objects) a chooser had last. */
    public void restorePath(Object[] path) {
        if (path != null && path.length > 0) {
            TreePath found = pathOf(((DefaultMutableTreeNode) path[path.length - 1]).getUserObject());
            if (found != null) {
                tree.expandPath(found.getParentPath());
                tree.scrollPathToVisible(found);
            }
        }
    }

    /** Lets every shown node be chosen: the dialog picks elements, it keeps no links. */
    public void enableSelectMode() {
        selectMode = true;
        tree.clearSelection();
        tree.repaint();
    }

    private TreePath pathOf(Object o) {
        Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.getUserObject() == o) {
                return new TreePath(node.getPath());
            }
        }
        return null;
    }

    /** Keeps out of the selection the nodes that can't be chosen. */
    private class ChoosableSelection extends DefaultTreeSelectionModel {
        ChoosableSelection(boolean multiple) {
            setSelectionMode(multiple ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION);
        }

        private TreePath[] choosable(TreePath[] paths) {
            List<TreePath> kept = new ArrayList<TreePath>();
            for (int i = 0; paths != null && i < paths.length; i++) {
                Object o = ((DefaultMutableTreeNode) paths[i].getLastPathComponent()).getUserObject();
                if ((o instanceof ModelElement3 || o instanceof DiagramElement) && isChoosable(o)) {
                    kept.add(paths[i]);
                }
            }
            return kept.toArray(new TreePath[kept.size()]);
        }

        public void setSelectionPaths(TreePath[] paths) {
            super.setSelectionPaths(choosable(paths));
        }

        public void addSelectionPaths(TreePath[] paths) {
            super.addSelectionPaths(choosable(paths));
        }
    }
}
