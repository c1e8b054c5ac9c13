/*
 * Menu action that opens all captured diagrams in one EvneRenUtils.openDiagrams call. Unlike most
 * actions in this package, it passes the tree itself rather than its root component.
 */
package app.tree.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.diagram.Diagram2;

final class OpenDiagramsListener implements ActionListener {
    final JTree tree;
    final Diagram2[] diagrams;

    OpenDiagramsListener(JTree tree, Diagram2[] elements) {
        this.tree = tree;
        this.diagrams = elements;
    }

    public void actionPerformed(ActionEvent e) {
        EvneRenUtils.openDiagrams((Component) this.tree, this.diagrams);
    }
}
