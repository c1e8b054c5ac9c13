/*
 * Menu listener that adds a new diagram to the project through TreeSelections.addNewDiagram. This
 * is the same call DiagramKeyHandler makes for the isInsertKey key, but here without an
 * editability check.
 */
package app.tree.menu;

final class NewDiagramAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.project.Project2 element; // modifiers: ACC_FINAL 
    final app.navigator.DiagramNavigator owner; // modifiers: ACC_FINAL 
    final javax.swing.JTree tree; // modifiers: ACC_FINAL 

    NewDiagramAction(app.project.Project2 element, app.navigator.DiagramNavigator owner, javax.swing.JTree tree) {
        this.element = element;
        this.owner = owner;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        TreeSelections.addNewDiagram(element, owner, tree);
    }
}
