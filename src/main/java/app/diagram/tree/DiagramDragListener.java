/*
 * Handles drag gestures on the EvneRen tree: a left-button gesture that starts on a
 * DiagramElementNode row has its mouse event consumed, and any other gesture is left untouched.
 * The class also has a lookup that resolves a model element to the id of its mirror element in the
 * project repository. That lookup walks the element's parent chain up to the top, then walks back
 * down through the repository by type and name.
 */
package app.diagram.tree;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Stack;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;

class DiagramDragListener implements DragGestureListener {
    final EvneRen tree;
    final HierarchyPanel owner;

    DiagramDragListener(HierarchyPanel owner, EvneRen tree) {
        this.owner = owner;
        this.tree = tree;
    }

    public void dragGestureRecognized(DragGestureEvent dge) {
        InputEvent e = dge.getTriggerEvent();
        if(e instanceof MouseEvent) {
            MouseEvent me = (MouseEvent)e;
            if(SwingUtilities.isLeftMouseButton(me)) {
                Point p = me.getPoint();
                // getPathForLocation returns null when the point is not over a row, so a press on
                // empty tree space falls through without consuming anything.
                TreePath path = tree.getPathForLocation(p.x, p.y);
                if(path != null && path.getLastPathComponent() instanceof DiagramElementNode) {
                    // Consuming the trigger event is the only thing done here; no drag is started
                    // from this listener.
                    me.consume();
                }
            }
        }
    }

    /**
     * Returns an id only when every ancestor level resolves and the found element is a mirror
     * whose source is the very same object (identity, not equals) as the element's meta model
     * element; otherwise null.
     */
    private String findModelId(ModelElement4 element) {
        ModelElement4 parent;
        ModelRepository2 mr = tree.getModelProject().getRepository();
        // Two parallel stacks are filled from the element upward, so popping yields the topmost
        // ancestor first. For example, C under B under A pushes C, B, A; A is then looked up in
        // the repository, B as A's child, and C as B's child.
        Stack<String> types = new Stack<>();
        Stack<String> names = new Stack<>();
        parent = element;
        while(parent != null) {
            types.push(parent.getModelType());
            names.push(parent.getName());
            parent = parent.getParentProxy();
        }
        ModelElement3 child = null;
        while(types.size() > 0) {
            if(child == null)
                child = mr.findElement(types.pop(), names.pop());
            else
                child = child.getChildByName(types.pop(), names.pop());
            // Breaking leaves entries on the stacks, so the types.isEmpty check below rejects a
            // partially resolved chain.
            if(child == null)
                break;
        }
        if(types.isEmpty() && child != null && child.isMirrorModeElement() && child.getMirrorSource() == element.getMetaModelElement())
            return child.getId();
        return null;
    }
}
