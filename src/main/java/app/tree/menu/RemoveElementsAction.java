/*
 * Menu listener that passes a fixed array of diagram elements to the handler's removeElements, the
 * counterpart of DeleteElementsAction's deleteElements call.
 */
package app.tree.menu;

final class RemoveElementsAction implements java.awt.event.ActionListener {
    final app.galriza.DiagramActionHandler controller;
    final app.diagram.Diagram2[] elements;

    RemoveElementsAction(app.galriza.DiagramActionHandler controller,
                            app.diagram.Diagram2[] elements) {
        this.controller = controller;
        this.elements = elements;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.removeElements(elements);
    }
}
