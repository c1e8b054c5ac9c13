package app.tree6;

import javax.swing.tree.TreePath;

import app.altalix.IconLoader;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.support.DiagramSupport;
import app.diagram.Diagram2;
import app.diagram.FreehandDiagramUI;
import app.diagram.SettingElement;
import app.model.ModelElement2;

/**
 * Extends ResourceNode by adding support for an internal object. Also allows the user
 * object associated with a node to be internal object.
 */
public class ElementNode extends ResourceNode {
    private ModelElement2 element;

    /**
     * Creates a new ElementNode object.
     */
    public ElementNode() {
    }

    /**
     * Sets the internal object associated with this node.
     */
    @Override
    public void setResource(Object obj) {
        // Any other object is ignored, so the user object and element stay unchanged.
        if (obj instanceof ModelElement2) {
            super.setUserObject(obj);
            element = (ModelElement2) obj;

            if (element instanceof Diagram2) {
                final Diagram2 diagram = (Diagram2) element;
                caption = buildCaption(diagram);
                // The freehand check comes first, because a diagram that is also a SettingElement
                // must still get the freehand icon.
                if (diagram instanceof FreehandDiagramUI) {
                    icon = IconLoader.loadIcon("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png");
                } else if (diagram instanceof SettingElement) {
                    icon = DiagramSupport.getIcon(((SettingElement) diagram).getKind());
                } else {
                    icon = IconProvider.getInstance().getDiagramIcon(diagram.getDiagramType());
                }
            } else if (element instanceof ModelElement3) {
                ModelElement3 model = (ModelElement3) element;
                icon = IconProvider.getInstance().getModelIcon(model.getModelType());
                caption = buildCaption(model);
            }
        }
    }

    private String buildCaption(ModelElement2 element) {
        String label = null;
        if (element instanceof Diagram2) {
            // Visible nodes show the nickname, and others show the name. Any other element type
            // gives a null caption.
            if (isVisible()) {
                label = ((Diagram2) element).getNickname();
            } else {
                label = ((Diagram2) element).getName();
            }
        } else if (element instanceof ModelElement3) {
            if (isVisible()) {
                label = ((ModelElement3) element).getNickname();
            } else {
                label = ((ModelElement3) element).getName();
            }
        }
        return label;
    }

    /**
     * Override to indicate whether this node is checkable. Default implementation
     * simply returns true.
     */
    @Override
    public boolean isCheckable() {
        return true;
    }

    /**
     * Sets the boolean flag indicating whether this node is selected. In this case,
     * this implementation behaves the same way as {@link #setChecked}.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Retrieves flag indicating whether this node is selected.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Retrieves flag indicating whether the selection for this node is partial.
     */
    @Override
    public boolean isPartial() {
        return true;
    }

    /**
     * Sets the boolean flag indicating whether this node is selected. In this case,
     * this implementation behaves the same way as {@link #setSelected}.
     */
    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    /**
     * Selects this node if it matches one of the user objects in the given array.
     * Otherwise, it makes sure that this node is unselected.
     */
    @Override
    public void setSelectedObjects(Object[] resources) {
        // Matching is by identity. A null array clears this node's selection.
        if (resources != null) {
            setSelected(false);
            Object user = getUserObject();

            for (int i = 0; i < resources.length; i++) {
                if (user == resources[i]) {
                    setSelected(true);

                    return;
                }
            }
        } else {
            setSelected(false);
        }
    }

    /**
     * If this node is unselected, returns null. Otherwise, returns an array
     * comprised of one element, the user object associated with this nod.
     */
    @Override
    public Object[] getSelectedObjects() {
        if (selected) {
            return new Object[]{getUserObject()};
        }

        return null;
    }

    /**
     * Retrieves array of tree paths comprised of one element, the {@link TreePath}
     * from which a list of nodes from the root down to this node can be retrieved.
     */
    @Override
    public TreePath[] getSelectedPaths() {
        if (isSelected()) {
            return new TreePath[]{new TreePath(getPath())};
        }

        return null;
    }

    /**
     * @see ResourceNode#getTooltip
     */
    @Override
    public String getTooltip() {
        return caption;
    }

    /**
     * @see ResourceNode#notifyChanged
     */
    @Override
    public void notifyChanged() {
        // The caption is rebuilt from the element, so it follows later changes to the name or
        // nickname and to visibility.
        caption = buildCaption(element);
    }


    // ----------------------------------------------------------------------------------
    // private fields
    // ----------------------------------------------------------------------------------
    private boolean selected;

}
