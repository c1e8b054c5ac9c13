/*
 * Shows a project's model elements in a scrollable tree whose model filters which elements appear.
 * In flat view the filter is wrapped in a FilteredTreeNode so a parent stays visible when a
 * descendant matches, and setFlatView and setFilter keep that wrapping in step with the flag.
 * Selection is read and set as ModelElement3 arrays, and listeners attach directly to the tree's
 * selection and data models.
 */
package app.galriza;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionListener;

import app.diagram.types.BaseElementFilter;
import app.diagram.types.ElementFilter;
import app.project.Project2;
import app.model.ModelElement3;
import app.tree6.ModelTreeModel;
import app.tree6.ModelViewTree;

public class ModelTreePanel extends JPanel {
    private ModelViewTree tree;

    private boolean flatView;

    public ModelTreePanel(Project2 doc, ElementFilter filter) {
        init(doc, filter);
    }

    public ModelTreePanel(Project2 doc, String[] types) {
        init(doc, new BaseElementFilter(types));
    }

    public void setExpandedAll(boolean value) {
        tree.setShowEmpty(value);
    }

    private void init(Project2 doc, ElementFilter filter) {
        tree = new ModelViewTree();
        tree.setDataModel(doc);
        // The cast assumes ModelViewTree's model is a ModelTreeModel; flatView is still false
        // here, so the filter goes in unwrapped.
        ModelTreeModel model = (ModelTreeModel) tree.getModel();
        model.setFilter(wrapFilter(filter));
        setLayout(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        tree.updateUI();
    }

    public void setFlatView(boolean value) {
        // Acts only on a real change: turning flat view on wraps the current filter, turning it
        // off unwraps a wrapper back to its delegate; a null filter is left as it is.
        if (flatView != value) {
            flatView = value;
            ModelTreeModel model = (ModelTreeModel) tree.getModel();
            ElementFilter filter = model.getFilter();
            if (flatView) {
                if (filter != null && !(filter instanceof FilteredTreeNode)) {
                    setFilter(filter);
                }
            } else if (filter instanceof FilteredTreeNode) {
                setFilter(((FilteredTreeNode) filter).delegate);
            }
        }
    }

    public boolean isFlatView() {
        return flatView;
    }

    public void setFilter(ElementFilter filter) {
        ModelTreeModel model = (ModelTreeModel) tree.getModel();
        model.setFilter(wrapFilter(filter));
        tree.updateUI();
    }

    /**
     * Wraps only in flat view, and only a non-null filter not already wrapped, so a wrapper is
     * never wrapped twice.
     */
    private ElementFilter wrapFilter(ElementFilter filter) {
        if (isFlatView()) {
            if (filter != null && !(filter instanceof FilteredTreeNode)) {
                return new FilteredTreeNode(this, filter);
            }
            return filter;
        } else
            return filter;
    }

    public void setSelectedElements(ModelElement3[] elements) {
        tree.setSelectedObjects((Object[]) elements);
    }

    /**
     * Drops selected values that are not ModelElement3; no selection or a null array gives an
     * empty array, never null.
     */
    public ModelElement3[] getSelectedElements() {
        Object[] values = tree.getSelectedValues();
        ArrayList list = new ArrayList();
        if (values != null) {
            for (int i = 0; i < values.length; ++i) {
                if (values[i] instanceof ModelElement3) {
                    list.add(values[i]);
                }
            }
        }
        ModelElement3[] result = new ModelElement3[list.size()];
        list.toArray(result);
        return result;
    }

    public void addSelectionListener(TreeSelectionListener listener) {
        tree.getSelectionModel().addTreeSelectionListener(listener);
    }

    public void removeSelectionListener(TreeSelectionListener listener) {
        tree.getSelectionModel().removeTreeSelectionListener(listener);
    }

    public void addModelListener(TreeModelListener listener) {
        tree.getModel().addTreeModelListener(listener);
    }

    public void removeModelListener(TreeModelListener listener) {
        tree.getModel().removeTreeModelListener(listener);
    }

    /**
     * Sorting is stored as the tree's selectable flag, which isSorted reads back.
     */
    public void setSorted(boolean value) {
        tree.setSelectable(value);
    }

    public boolean isSorted() {
        return tree.isSelectable();
    }

    public void expandRoot() {
        tree.expandRow(0);
    }
}
