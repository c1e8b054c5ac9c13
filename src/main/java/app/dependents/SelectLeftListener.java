package app.dependents;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Action object to select those diagram elements which are located to the left
 * of the current location of the popup menu.
 * 
 * @see SelectLeftListener#actionPerformed ,
 * @see DiagramMenuBuilder#getPopupLocation ,
 * @see DiagramMenuBuilder#getElementBounds
 */
class SelectLeftListener implements ActionListener {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the SelectLeftListener object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    SelectLeftListener(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event. Finds those diagram elements which are located
     * completely to the left of the X-coordinate of the current location of the
     * popup menu and make it the current selection of the diagram.
     *
     * @param  e       The action event being handled.
     */
    public void actionPerformed(ActionEvent e) {
        // The popup's X is truncated to whole pixels before comparing with element bounds.
        int x = (int)owner.getPopupLocation().getX();
        Diagram2 diagram = owner.element.getDiagram();
        List selection = new ArrayList();
        for (Iterator it = diagram.elementIterator(); it.hasNext();) {
            DiagramElement element = (DiagramElement)it.next();
            if (element.isVisible() && element.isSelectable()) {
                Rectangle bounds = owner.getElementBounds(element);
                // An element counts only when its right edge is at or left of the popup's X; one
                // that straddles the line is left out.
                if (bounds.getX() + bounds.getWidth() <= x) {
                    selection.add(element);
                }
            }
        }
        // The popup element is removed first so it is never listed twice when it also passed the
        // bounds test.
        selection.remove(owner.element);
        if (owner.element.isVisible() && !owner.isOwnerLocked()
                && owner.element.isSelectable()) {
            // Placed at index 0 so the popup element leads the targets and the selection, but only
            // when it can be selected and its owner is not locked.
            selection.add(0, owner.element);
        }
        // Targets are set before the diagram selection changes, in the same order.
        owner.setTargets(selection);
        DiagramElement[] selected = new DiagramElement[selection.size()];
        selection.toArray(selected);
        diagram.getSelectionModel().setSelected(selected);
    }
}
