/*
 * Menu listener that opens referenced-project management through the action handler, using the
 * tree's root component from SwingUtilities.getRoot as the parent.
 */
package app.tree.menu;

final class ManageProjectAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final javax.swing.JTree tree;

    ManageProjectAction(app.galriza.DiagramActionHandler controller,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.manageReferencedProjects(javax.swing.SwingUtilities.getRoot(tree));
    }
}
