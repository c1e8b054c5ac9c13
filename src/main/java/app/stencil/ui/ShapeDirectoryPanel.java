package app.stencil.ui;

import java.awt.BorderLayout;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.shape.stencil.Category;
import app.shape.stencil.Gallery;
import app.shape.stencil.Stencil;
import app.shape.stencil.Stencil2;

/**
 * The stencil palette of the shape editor: a tree of its galleries, their categories, the stencils
 * of each category and their shapes. The category model tells of the category chosen (property
 * "category", null when none is).
 */
public class ShapeDirectoryPanel extends JPanel {

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Stencils");
    private final JTree tree = new JTree(root);
    private final PropertyChangeSupport categoryModel = new PropertyChangeSupport(this);
    private Category category;
    private Stencil stencil;

    public ShapeDirectoryPanel() {
        super(new BorderLayout());
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                stencil = findStencil(e.getNewLeadSelectionPath());
                setCategory(findCategory(e.getNewLeadSelectionPath()));
            }
        });
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    public PropertyChangeSupport getCategoryModel() {
        return categoryModel;
    }

    public Category getCategory() {
        return category;
    }

    private void setCategory(Category chosen) {
        Category old = category;
        category = chosen;
        categoryModel.firePropertyChange("category", old, chosen);
    }

    /** The stencil chosen (or holding the shape chosen), or null. */
    public Stencil getStencil() {
        return stencil;
    }

    /** The stencil the path lies in, or null. */
    private static Stencil findStencil(TreePath path) {
        for (TreePath p = path; p != null; p = p.getParentPath()) {
            Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
            if (o instanceof Stencil) return (Stencil) o;
        }
        return null;
    }

    /** The category the path lies in, or null. */
    private static Category findCategory(TreePath path) {
        for (TreePath p = path; p != null; p = p.getParentPath()) {
            Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
            if (o instanceof Category) return (Category) o;
            if (o instanceof Stencil) return ((Stencil) o).getCategory();
        }
        return null;
    }

    /** Shows the galleries, each with its categories, stencils and shapes. */
    public void setGalleries(List galleries) {
        root.removeAllChildren();
        for (Object g : galleries) {
            DefaultMutableTreeNode gn = new NamedNode(g, ((Gallery) g).getName());
            for (Object c : ((Gallery) g).getCategories()) {
                DefaultMutableTreeNode cn = new NamedNode(c, ((Category) c).getName());
                for (Object s : ((Category) c).getEntries()) {
                    DefaultMutableTreeNode sn = new NamedNode(s, ((Stencil) s).getName());
                    for (Object e : ((Stencil) s).getEntries()) sn.add(new NamedNode(e, ((Stencil2) e).getName()));
                    cn.add(sn);
                }
                gn.add(cn);
            }
            root.add(gn);
        }
        ((DefaultTreeModel) tree.getModel()).reload();
        stencil = null;
        setCategory(null);
    }

    /** A tree node shown by the name of what it holds. */
    private static final class NamedNode extends DefaultMutableTreeNode {
        private final String name;

        NamedNode(Object value, String name) {
            super(value);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
