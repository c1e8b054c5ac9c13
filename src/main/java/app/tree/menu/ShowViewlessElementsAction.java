/*
 * Menu listener that asks the action handler to list model elements with no view for the project's
 * repository. The repository is fetched at click time, and the tree's root component serves as the
 * parent.
 */
package app.tree.menu;

final class ShowViewlessElementsAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.project.Project2 element;
    final javax.swing.JTree tree;

    ShowViewlessElementsAction(app.galriza.DiagramActionHandler controller,
                    app.project.Project2 element,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.element = element;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.showViewlessElements(element.getModelRepository(),
                javax.swing.SwingUtilities.getRoot(tree));
    }
}
