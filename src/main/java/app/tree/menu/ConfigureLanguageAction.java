/*
 * Menu listener that opens the programming-language configuration through the action handler,
 * passing the tree's root component (found with SwingUtilities.getRoot) as the parent.
 */
package app.tree.menu;

final class ConfigureLanguageAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final javax.swing.JTree tree;

    ConfigureLanguageAction(app.galriza.DiagramActionHandler controller,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.configureProgrammingLanguage(javax.swing.SwingUtilities.getRoot(tree));
    }
}
