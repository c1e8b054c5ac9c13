package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sequence Diagram... of the reverse menu: the menu's method is reversed into a new sequence
 * diagram.
 */
class DefaultActionListener implements ActionListener {
    final ReverseEngineeringMenu owner;

    DefaultActionListener(ReverseEngineeringMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.tree.getController().reverseMemberToSequenceDiagram(this.owner.tree, this.owner.source, null);
    }
}
