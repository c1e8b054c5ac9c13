package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates a diagram of the owner's diagram type, category and parent, with no element passed.
 */
class DefaultActionListener implements ActionListener {
    final DiagramNode owner;

    DefaultActionListener(DiagramNode owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.tree.getDiagramHandler().createDiagram(this.owner.tree, this.owner.diagram.getDiagramType(),
                this.owner.diagram.getCategory().getName(), this.owner.diagram.getParent().getId(), null);
    }
}
