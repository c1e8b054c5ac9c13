package app.ui.menu;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.AnnotatedEntry;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.shapes.PolylineShape;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * Create Combined Fragment: puts a combined fragment of the operator chosen (the item's action
 * command: alt, loop, opt ...) round the selected messages (the menu's message when none is
 * selected), its model element named after the operator, one undo step.
 */
class CreateCombinedFragmentListener implements ActionListener {
    /** How far the fragment reaches past the messages it covers. */
    private static final int MARGIN = 20;

    final SequenceMessageMenu owner;

    CreateCombinedFragmentListener(SequenceMessageMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String operator = e.getActionCommand();
        Diagram2 diagram = owner.diagramElement.getDiagram();
        Rectangle bounds = null;
        for (DiagramElement element : diagram.getSelectedElements()) {
            bounds = cover(bounds, element);
        }
        if (bounds == null) {
            bounds = cover(null, owner.diagramElement);
        }
        if (bounds == null) {
            return;
        }
        CompoundEdit edit = new CompoundEdit();
        edit.add(new AnnotatedEntry(owner.diagramElement, "Create Combined Fragment", 0));
        edit.begin(0);
        ModelElement3 fragment = diagram.getProject().getRepository().createElement("CombinedFragment");
        UndoManager2.getCurrent().remember(new ChangeEvent2(fragment, true));
        fragment.setName(operator);
        fragment.setModelPropertyAsString("interactionOperator", operator);
        DiagramNode shape = (DiagramNode) diagram.createShape("CombinedFragment");
        shape.setModelElement(fragment);
        shape.setBounds(bounds.x - MARGIN, bounds.y - MARGIN, bounds.width + 2 * MARGIN, bounds.height + 2 * MARGIN);
        shape.setRemoved(true);
        UndoManager2.getCurrent().remember(new DiagramElementChange(shape, "removed", boolean.class));
        shape.setRemoved(false);
        edit.commit();
    }

    /** The bounds grown to cover the message's points; other elements add nothing. */
    private static Rectangle cover(Rectangle bounds, DiagramElement element) {
        if (!(element instanceof PolylineShape)) {
            return bounds;
        }
        for (Point point : ((PolylineShape) element).getPoints()) {
            if (bounds == null) {
                bounds = new Rectangle(point);
            } else {
                bounds.add(point);
            }
        }
        return bounds;
    }
}
