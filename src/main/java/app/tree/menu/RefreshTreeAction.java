/*
 * Menu listener that, when fired, passes the stored tree to the action handler's refreshTree so
 * the handler can rebuild or update it.
 */
package app.tree.menu;

final class RefreshTreeAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final javax.swing.JTree tree;

    RefreshTreeAction(app.galriza.DiagramActionHandler controller,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.refreshTree(tree);
    }
}
