/*
 * Menu action that asks the teamwork handler to edit one diagram's nickname, with the tree's root
 * component as parent. EvneRenMenu attaches it only when the nickname item is enabled.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.diagram.Diagram2;

final class NicknameListener implements ActionListener {
    final DiagramActionHandler teamwork;
    final Diagram2 diagram;
    final JTree tree;

    NicknameListener(DiagramActionHandler listener, Diagram2 diagram, JTree tree) {
        this.teamwork = listener;
        this.diagram = diagram;
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        this.teamwork.editNickname(this.diagram, SwingUtilities.getRoot(this.tree));
    }
}
