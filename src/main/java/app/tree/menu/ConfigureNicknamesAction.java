/*
 * Menu listener that opens the nickname configuration dialog for one project, anchored on the
 * tree. The dialog gets the nickname context that the action handler returns at click time.
 */
package app.tree.menu;

final class ConfigureNicknamesAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final javax.swing.JTree tree; // modifiers: ACC_FINAL 
    final app.project.Project2 element; // modifiers: ACC_FINAL 
    final app.galriza.DiagramActionHandler controller; // modifiers: ACC_FINAL 

    ConfigureNicknamesAction(javax.swing.JTree tree, app.project.Project2 element, app.galriza.DiagramActionHandler controller) {
        this.tree = tree;
        this.element = element;
        this.controller = controller;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        // The context is fetched from the controller on each click rather than at construction, so
        // each call sees whatever the handler returns at that moment.
        app.format.panel.NicknameDialogs.showConfigureNicknames(tree, element, controller.getNicknameContext());
    }
}
