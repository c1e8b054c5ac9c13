/*
 * Menu action that shows one diagram's visual history through the teamwork handler. Unlike most
 * actions here, it needs no tree or parent component.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.DiagramActionHandler;
import app.diagram.Diagram2;

final class VisualHistoryListener implements ActionListener {
    final DiagramActionHandler teamwork;
    final Diagram2 diagram;

    VisualHistoryListener(DiagramActionHandler listener, Diagram2 diagram) {
        this.teamwork = listener;
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        this.teamwork.showVisualHistory(this.diagram);
    }
}
