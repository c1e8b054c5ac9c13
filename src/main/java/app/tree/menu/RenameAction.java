/*
 * Menu listener that renames the project through TreeSelections.renameProject. TreePopupMenu adds
 * it only when the model is configurable and editing is allowed.
 */
package app.tree.menu;

final class RenameAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.project.Project2 element; // modifiers: ACC_FINAL 
    final javax.swing.JTree tree; // modifiers: ACC_FINAL 

    RenameAction(app.project.Project2 element, javax.swing.JTree tree) {
        this.element = element;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {

        TreeSelections.renameProject(element, tree);
    }
}
