/*
 * Menu listener for the forced code update. It passes the project and tree to the handler's
 * forceUpdateToCode, whereas UpdateAllToCodeAction calls updateToCode with the same arguments.
 */
package app.tree.menu;

final class ForceUpdateAllAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.project.Project2 element;
    final javax.swing.JTree tree;

    ForceUpdateAllAction(app.galriza.DiagramActionHandler controller,
                    app.project.Project2 element,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.element = element;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.forceUpdateToCode(element, tree);
    }
}
