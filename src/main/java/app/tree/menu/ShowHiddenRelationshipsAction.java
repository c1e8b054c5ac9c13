/*
 * Menu listener that asks the action handler to show the hidden relationships of the project's
 * model repository. The repository is fetched when the item fires, and the tree's root component
 * serves as the parent.
 */
package app.tree.menu;

final class ShowHiddenRelationshipsAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.project.Project2 element;
    final javax.swing.JTree tree;

    ShowHiddenRelationshipsAction(app.galriza.DiagramActionHandler controller,
                    app.project.Project2 element,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.element = element;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.showHiddenRelationships(
                element.getModelRepository(),
                javax.swing.SwingUtilities.getRoot(tree));
    }
}
