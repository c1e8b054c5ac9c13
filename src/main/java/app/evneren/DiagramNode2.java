/*
 * Shows one diagram as a leaf in the model tree and keeps it in step with that diagram. The
 * constructor registers a DiagramListener on the diagram, which calls updateParent when the
 * diagram changes, and onDetach removes that listener again. isDraggable and isEditable report
 * whether a diagram sibling sits directly above or below this node. refresh and release use moveBy
 * to swap this diagram with the nearest diagram sibling above or below, by reordering the owning
 * element's sub-diagram array. The checks for these moves only pass in context mode 0.
 */
package app.evneren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import app.project.IconProvider;
import app.diagram.Diagram2;
import app.diagram.FreehandDiagramUI;
import java.beans.PropertyChangeListener;
import app.project.IconProvider;
import app.diagram.SettingElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.altalix.IconLoader;
import app.support.DiagramSupport;

/**
 * DiagramNode2 is a class to show the diagram object.
 */
public class DiagramNode2 extends BaseTreeNode implements NodeCapabilities {

    private Diagram2 diagram;
    private PropertyChangeListener diagramListener;

    public DiagramNode2(Object obj, DiagramModeSetting2 ctx) {
        super(null, ctx);
        // The argument must be a Diagram2; any other object makes this cast throw a
        // ClassCastException.
        diagram = (Diagram2) obj;

        // The listener added here is removed only in onDetach, so a node that is never detached
        // keeps receiving the diagram's events.
        diagramListener = new DiagramListener(this);
        diagram.addModelListener(diagramListener);

        this.context = ctx;
    }

    /**
     * Called by DiagramListener after a change. When the parent is missing or not busy and the
     * context mode is not 0, the node is detached and re-added in sorted position, so a renamed
     * diagram moves to its new place. In mode 0 only a structure change is fired. With no parent
     * in a non-zero mode the instanceof test fails and nothing happens, and a busy parent skips
     * both paths.
     */
    protected void updateParent() {
        BaseTreeNode repositoryNode = (BaseTreeNode) getParent();

        if (repositoryNode == null || !repositoryNode.isBusy()) {
            boolean hiding = context.getMode() != 0;

            if (hiding) {
                if (getParent() instanceof BaseTreeNode) {
                    repositoryNode.detachChild(this, false);
                    repositoryNode.addChildSorted(this);
                    repositoryNode.fireNodeAdded(this);
                }
            } else {
                fireStructureChanged();
            }
        }
    }

    @Override
    public Object getUserObject() {
        return getDiagram();
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    /**
     * Diagram nodes have no children.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Builds "name : type". For example, a diagram named "Main" gives "Main : " followed by the
     * translated name of its diagram type.
     */
    @Override
    public String getKindName() {
        StringBuffer sb = new StringBuffer();
        sb.append(diagram.getName());
        sb.append(" : ");
        sb.append(LanguageManager.getInstance().translate(
                IconProvider.getInstance().getTypeName(diagram.getDiagramType())));
        return sb.toString();
    }

    @Override
    protected void onDetach() {
        if (diagram != null) {
            diagram.removeModelListener(diagramListener);
        }
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public String getDisplayText() {
        return getKindName();
    }

    @Override
    public String getDisplayName() {
        return diagram.getName();
    }

    /**
     * Picks the icon by the diagram's runtime type; the expanded flag is ignored because a diagram
     * node has no children.
     */
    @Override
    public Icon getIcon(boolean b) {
        ImageIcon back = null;

        if (diagram instanceof FreehandDiagramUI) {
            back = IconLoader
                    .load("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png");
        } else if (diagram instanceof SettingElement) {
            back = DiagramSupport.getIcon(((SettingElement) diagram).getTargetType());
        } else {
            back = IconProvider.getInstance().getDiagramIcon(diagram.getDiagramType());
        }

        return back;
    }

    @Override
    protected void addRelatedChild(ModelRelationship param1) {
    }

    @Override
    protected void removeRelatedChild(ModelRelationship param1) {
    }

    @Override
    protected synchronized void loadChildren() {
    }

    @Override
    public synchronized void releaseChildren() {
    }

    /**
     * Returns false when there is no parent or the parent has no model element; otherwise returns
     * what the element reports from canModify.
     */
    private boolean isModifiableParent(ModelElementNode parent) {
        boolean ok = false;

        if (parent != null) {
            ModelElement3 parentElement = parent.getModelElement();

            if (parentElement != null) {
                ok = parentElement.canModify();
            }
        }

        return ok;
    }

    /**
     * True only in mode 0, when the parent can reorder, is modifiable, and the child directly
     * before this node is also a diagram. The loop walks from the last child down, so after this
     * node is found, the next one checked is at the index one lower, and the loop stops there. A
     * node at index 0 therefore stays false. This is the same direction refresh moves in.
     */
    public boolean isDraggable() {
        boolean ok = false;

        boolean pasting = context.getMode() != 0;

        if (!pasting) {
            TreeNode parent = getParent();

            if (parent instanceof ModelElementNode) {
                ModelElementNode owner = (ModelElementNode) parent;

                if (owner.canReorder()) {
                    if (isModifiableParent(owner)) {
                        boolean found = false;
                        int n = owner.getChildCount();

                        for (int i = n - 1; i >= 0; --i) {
                            TreeNode node = owner.getChildAt(i);

                            if (!found) {
                                if (node == this) {
                                    // found this node
                                    found = true;
                                }
                            } else {
                                if (node instanceof DiagramNode2) {
                                    ok = true;
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }

        return ok;
    }

    /**
     * Mirrors isDraggable but scans forward: true only when the child directly after this node is
     * a diagram, the direction release moves in.
     */
    public boolean isEditable() {
        boolean editable = false;

        if (context.getMode() == 0) {
            TreeNode parent = getParent();

            if (parent instanceof ModelElementNode) {
                ModelElementNode owner = (ModelElementNode) parent;

                if (owner.canReorder()) {
                    if (isModifiableParent(owner)) {
                        boolean found = false;
                        int n = owner.getChildCount();

                        for (int i = 0; i < n; ++i) {
                            TreeNode node = owner.getChildAt(i);

                            if (!found) {
                                if (node == this) {
                                    // found this node
                                    found = true;
                                }
                            } else {
                                if (node instanceof DiagramNode2) {
                                    editable = true;
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }

        return editable;
    }

    /**
     * Swaps this diagram with the nearest diagram sibling above it.
     */
    public void refresh() {
        moveBy(-1);
    }

    /**
     * Swaps this diagram with the nearest diagram sibling below it.
     */
    public void release() {
        moveBy(1);
    }

    // swaps this diagram with the nearest diagram sibling in the given direction
    private void moveBy(int delta) {
        TreeNode parent = getParent();

        if (parent instanceof ModelElementNode) {
            ModelElementNode owner = (ModelElementNode) parent;
            // The owner node is set to this node for the duration of the reorder. The previous
            // owner is put back in the finally block, including on the early return when a diagram
            // is missing from the element's list.
            DiagramNode2 prev = owner.getOwnerNode();

            try {
                owner.setOwnerNode(this);

                ModelElement3 element = owner.getModelElement();

                if (element != null) {
                    Diagram2 clickedDiagram = getDiagram();

                    if (clickedDiagram != null) {
                        int n = owner.getChildCount();
                        int lastIndex = owner.getIndex(this);

                        // Steps from this node's index in direction delta, skipping siblings that
                        // are not diagrams. If no diagram is found before either end,
                        // swappingDiagram stays null and nothing is reordered.
                        int nextIndex = lastIndex + delta;
                        Diagram2 swappingDiagram = null;

                        while (nextIndex >= 0 && nextIndex < n) {
                            TreeNode node = owner.getChildAt(nextIndex);

                            if (node instanceof DiagramNode2) {
                                swappingDiagram = ((DiagramNode2) node)
                                        .getDiagram();

                                break;
                            }

                            nextIndex += delta;
                        }

                        if (swappingDiagram != null) {
                            Diagram2[] oldDiagrams = element
                                    .toSubDiagramArray();

                            if (oldDiagrams != null) {
                                List<Diagram2> newArray = new ArrayList<Diagram2>();
                                int del = -1, ins = -1;

                                // Copies the element's sub-diagram list while recording where the
                                // two diagrams sit. The swap uses these model positions, not the
                                // tree indices. For [A, B, C], with B clicked and A found above,
                                // del is 1 and ins is 0, giving [B, A, C].
                                for (int i = 0; i < oldDiagrams.length; ++i) {
                                    Diagram2 diag = oldDiagrams[i];

                                    if (diag == clickedDiagram) {
                                        del = i;
                                    } else if (diag == swappingDiagram) {
                                        ins = i;
                                    }

                                    newArray.add(diag);
                                }

                                // If either diagram is absent from the element's list, the order
                                // is left untouched.
                                if (del < 0 || ins < 0) {
                                    return;
                                }

                                newArray.set(del, swappingDiagram);
                                newArray.set(ins, clickedDiagram);

                                element
                                        .reorderSubDiagrams(newArray
                                                .toArray(new Diagram2[newArray
                                                        .size()]));
                            }
                        }
                    }
                }
            } finally {
                owner.setOwnerNode(prev);
            }
        }
    }
}
