/*
 * Menu listener behind "Update All to Code". When fired, it passes the project and tree to the
 * handler's updateToCode; the forced variant is ForceUpdateAllAction.
 */
package app.tree.menu;

final class UpdateAllToCodeAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.project.Project2 element;
    final javax.swing.JTree tree;

    UpdateAllToCodeAction(app.galriza.DiagramActionHandler controller,
                    app.project.Project2 element,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.element = element;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.updateToCode(element, tree);
    }
}
