/*
 * Menu listener behind the "Update Project to" item, which is used outside mode 'v'. It calls the
 * handler's updateToCode with the project and tree, the same call UpdateAllToCodeAction makes.
 */
package app.tree.menu;

final class UpdateProjectAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.project.Project2 element;
    final javax.swing.JTree tree;

    UpdateProjectAction(app.galriza.DiagramActionHandler controller,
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
