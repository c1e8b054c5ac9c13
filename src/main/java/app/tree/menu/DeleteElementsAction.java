/*
 * Menu listener that passes a fixed array of diagram elements, captured when the menu was built,
 * to the action handler's deleteElements.
 */
package app.tree.menu;

final class DeleteElementsAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.diagram.Diagram2[] elements;

    DeleteElementsAction(app.galriza.DiagramActionHandler controller,
                            app.diagram.Diagram2[] elements) {
        this.controller = controller;
        this.elements = elements;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.deleteElements(elements);
    }
}
