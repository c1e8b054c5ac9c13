package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Diagram2;

/**
 * An interaction diagram of the reverse menu: the menu's method is reversed into that diagram.
 */
class DiagramActionListener implements ActionListener {
    final ReverseEngineeringMenu owner;
    final Diagram2 element;

    DiagramActionListener(ReverseEngineeringMenu owner, Diagram2 element) {
        this.owner = owner;
        this.element = element;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.tree.getController().reverseMemberToSequenceDiagram(this.owner.tree, this.owner.source, this.element);
    }
}
