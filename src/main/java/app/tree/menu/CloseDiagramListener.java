/*
 * Menu action that closes one captured diagram by asking that diagram's own model to close it.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Diagram2;

final class CloseDiagramListener implements ActionListener {
    final Diagram2 diagram;

    CloseDiagramListener(Diagram2 diagram) {
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagram.getDiagramModel().close(this.diagram);
    }
}
