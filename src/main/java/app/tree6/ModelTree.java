/*
 * Shows a diagram model as a tree of checkable nodes, backed by a CheckTreeModel that
 * setDiagramModel creates. Pressing space, through TreeKeyListener2, toggles the checks of the
 * selected rows. The mouse listener opens a context menu built from the clicked node's user
 * object. Selection queries delegate to the model and return null until setDiagramModel has run.
 */
package app.tree6;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import app.project.Project2;
import app.diagram.DiagramModel2;
import app.galriza.BaseTreeView;
import app.ui.menu2.PopupMenuFactory3;

/**
 * ModelTree implements a model tree.
 */
public class ModelTree extends BaseTreeView
    implements ReverseViewSettings {
    /**
     * Null until setDiagramModel runs; selectMatching and the two selection getters check for
     * that.
     */
    private CheckTreeModel model;
    private boolean visibleFlag = true;
    /**
     * Held in a field so setPopupEnabled can remove and re-add this exact instance.
     */
    private MouseListener mouseListener = new TreeMouseListener(this);

    /**
     * Creates a new ModelTree object.
     */
    public ModelTree() {
        super();
        // Any non-null text registers the tree with the Swing tooltip manager; the text actually
        // shown comes from getToolTipText(MouseEvent).
        setToolTipText("l");
        addMouseListener(mouseListener);
        addKeyListener(new TreeKeyListener2(this));
    }

    protected void toggleSelectedChecks() {
        TreePath[] spaths = getSelectionPaths();
        // Reads the installed model rather than the field, and relies on it being a
        // CheckTreeModel.
        CheckTreeModel model = (CheckTreeModel)getModel();
        ResourceNode selected;
        if (spaths != null) {
            for (int i = 0; i < spaths.length; i++) {
                selected = (ResourceNode) spaths[i].getLastPathComponent();
                // Each row gets the inverse of its current state, read inside the loop, so a row
                // already changed by an earlier row's propagation is read after that change.
                model.valueForPathChanged(spaths[i], new Boolean(!selected.isSelected()));
            }
        }
    }

    /**
     * Sets the diagram model.
     */
    public void setDiagramModel(DiagramModel2 model) {
        this.model = new CheckTreeModel();
        this.model.loadDiagramModel(model);
        // Each call builds a fresh model, so any earlier checks are lost.
        setModel(this.model);
        setCellRenderer(new ResourceTreeCellRenderer());
        setCellEditor(new ResourceTreeCellRenderer());
        // Editing must be on, or the editor's committed values never reach
        // CheckTreeModel.valueForPathChanged.
        setEditable(true);
    }

    /**
     * Sets the boolean flag that indicates whether popup menus are enabled. Overridden
     * in order to add an event listener.
     */
    @Override
    public void setPopupEnabled(boolean enabled) {
        if (popupEnabled != enabled) {
            popupEnabled = enabled;

            if (popupEnabled) {
                // Removing first keeps the listener from being registered twice.
                removeMouseListener(mouseListener);
                addMouseListener(mouseListener);
            } else {
                removeMouseListener(mouseListener);
            }
        }
    }

    public void selectMatching(Object[] guids) {
        if (model != null && guids != null) {
            model.setSelectedObjects(guids);
        }
        // Repaints even when nothing was applied because the model or the array was null.
        updateUI();
    }

    /**
     * Retrieves array of data objects corresponding to currently selected tree nodes.
     */
    public Object[] getSelectedObjects() {
        if (model != null) {
            return model.getSelectedObjects();
        } else {
            return null;
        }
    }

    /**
     * Retrieves array of TreePaths corresponding to the collection of currently
     * selected tree nodes.
     */
    public TreePath[] getSelectedPaths() {
        if (model != null) {
            return model.getSelectedPaths();
        } else {
            return null;
        }
    }

    @Override
    public TreePath findPath(String[] guids) {
        return null;
    }

    @Override
    public String[] toPathIds(TreePath path) {
        return null;
    }

    @Override
    public void reset() {
    }

    @Override
    protected void onDetach() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onSelectionChanged() {
    }

    @Override
    public void onActivate() {
    }

    @Override
    public void onCollapse() {
    }

    @Override
    public void refreshUI() {
        updateUI();
    }

    @Override
    public void onTreeModelChanged(TreeModelEvent treeModelEvent) {
    }

    void showPopup(Point point) {
        TreePath path = getPathForLocation(point.x, point.y);
        // The row under the pointer is selected first; on empty space the path is null and the
        // selection is cleared.
        setSelectionPath(path);
        JPopupMenu popup;
        if (path != null) {
            Object item = path.getLastPathComponent();
            if (item instanceof ResourceNode) {
                Object resource = ((ResourceNode) item).getUserObject();
                PopupMenuFactory3 factory = PopupMenuFactory3.getInstance();
                // The factory may return null, in which case no menu appears; nodes that are not
                // ResourceNodes get no menu either.
                popup = factory.createPopupMenu(this, resource);
                if (popup != null) {
                    popup.show(this, point.x, point.y);
                }
            }

        } else {
            PopupMenuFactory3 factory = PopupMenuFactory3.getInstance();
            // Clicks on empty space ask the factory for a menu with no resource.
            popup = factory.createPopupMenu(this, null);
            if (popup != null) {
                popup.show(this, point.x, point.y);
            }
        }
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        TreePath path = getPathForLocation(event.getX(), event.getY());
        String text = null;

        if (path != null) {
            Object item = path.getLastPathComponent();

            if (item instanceof ResourceNode) {
                text = ((ResourceNode) item).getTooltip();
            }
        }

        // Null when the pointer is not over a ResourceNode, so no tooltip appears.
        return text;
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        // Editability follows the flag, so turning it off also stops check edits.
        setEditable(this.visibleFlag);
        updateUI();
    }

    @Override
    public boolean canEdit(Object element, String property) {
        // Every element and property is reported as editable.
        return true;
    }

    @Override
    public Project2 getEditContext() {
        return null;
    }
}
