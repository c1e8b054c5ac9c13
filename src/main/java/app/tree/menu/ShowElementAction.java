/*
 * Menu listener that wraps its single diagram element in a one-element array and asks the action
 * handler to show it. The tree's root component from SwingUtilities.getRoot serves as the parent.
 */
package app.tree.menu;

final class ShowElementAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.diagram.Diagram2 element;
    final javax.swing.JTree tree;

    ShowElementAction(app.galriza.DiagramActionHandler controller,
                    app.diagram.Diagram2 element,
                    javax.swing.JTree tree) {
        this.controller = controller;
        this.element = element;
        this.tree = tree;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.showElements(
                new app.diagram.Diagram2[]{element},
                javax.swing.SwingUtilities.getRoot(tree));
    }
}
