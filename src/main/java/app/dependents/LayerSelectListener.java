package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.change.ElementsSnapshot;
import app.undo.UndoRename;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramPart;
import app.undo4.UndoManager2;

/**
 * The selection action for the layer menu items. Record an undo action and
 * put the currently selected diagram elements in the selected diagram layer.
 * 
 * @see LayerSelectListener#actionPerformed ,
 * @see FillLayerMenuListener
 */
class LayerSelectListener implements ActionListener {
    /**
     * The menu which invoked this action.
     */
    final FillLayerMenuListener menu;

    /**
     * Constructs the LayerSelectListener object.
     * 
     * @param  menu  The menu listener to which this listener belongs.
     */
    LayerSelectListener(FillLayerMenuListener menu) {this.menu = menu;}

    /**
     * Handles the action event. Stores the currently selected diagram elements
     * for undo and put them into the selected layer, or removes them from
     * their layer when no layer was chosen.
     * 
     * @param  e  The action event being handled.
     */
    public void actionPerformed(ActionEvent e) {
        Diagram2 diagram = menu.owner.element.getDiagram();
        // Nothing is done, or remembered for undo, when the diagram refuses modification.
        if (diagram.isAllowModifyForLocked()) {
            // Only LayerMenuItem sources reach here; the plain checked items have no listener.
            LayerMenuItem m = (LayerMenuItem)e.getSource();
            DiagramPart layer = m.getLayer();
            DiagramElement[] elements = diagram.getSelectedElements();
            // Assigned to the current layer menu's undo snapshot before any element changes, so
            // undo restores the prior parts.
            int size = elements.length;
            ((UndoRename)UndoManager2.getCurrent().remember(
                    new ElementsSnapshot(elements)))
                .setAnnotation(
                    new AnnotatedEntry(elements,
                                       "Layer",
                                       1)
                        .build());
            // A null layer means the default one: elements leave their current part instead of
            // joining another.
            if (layer == null) {
                for (int i=0; i<size; i++) {
                    DiagramElement elem = elements[i];
                    DiagramPart ref = elem.getLayer();
                    // Elements with no part or a non-editable part are left as they are.
                    if ((ref != null) && (ref.isEditable())) {
                        ref.removeElement(elem);
                    }
                }
            }
            else {
                for (int i=0; i<size; i++) {
                    DiagramElement elem = elements[i];
                    DiagramPart ref = elem.getLayer();
                    // Elements with no part can always be added; those in a non-editable part stay
                    // put.
                    if ((ref == null) || (ref.isEditable())) {
                        layer.addElement(elem);
                    }
                }
            }
            // The views are refreshed once, after every element has moved.
            ViewRefresher.refresh();
        }
    }
}
