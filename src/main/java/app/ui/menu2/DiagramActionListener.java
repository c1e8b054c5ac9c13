package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Diagram2;

/**
 * Creates a diagram of the same type, category and parent as the owner's diagram, passing the
 * chosen element through to the handler.
 */
class DiagramActionListener implements ActionListener {
    final DiagramNode owner;
    final Diagram2 element;

    DiagramActionListener(DiagramNode owner, Diagram2 element) {
        this.owner = owner;
        this.element = element;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.tree.getDiagramHandler().createDiagram(this.owner.tree, this.owner.diagram.getDiagramType(),
                this.owner.diagram.getCategory().getName(), this.owner.diagram.getParent().getId(),
                this.element);
    }
}
