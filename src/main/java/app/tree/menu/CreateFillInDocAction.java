/*
 * Menu listener that creates a fill-in document. It asks Documents for a builder for the project
 * and tree, applies the builder to a new document element, adds the element to the diagram model
 * and selects it in the navigator.
 */
package app.tree.menu;

final class CreateFillInDocAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.project.Project2 element; // modifiers: ACC_FINAL 
    final javax.swing.JTree tree; // modifiers: ACC_FINAL 
    final app.navigator.DiagramNavigator owner; // modifiers: ACC_FINAL 

    CreateFillInDocAction(app.project.Project2 element, javax.swing.JTree tree, app.navigator.DiagramNavigator owner) {
        this.element = element;
        this.tree = tree;
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        app.diagram.DiagramModel2 model = element.getDiagramModel();
        if (null != model) {
            app.builder.DocumentBuilder2 builder = app.builder.Documents.createFillInBuilder(element, tree);
            // A null builder ends the action without adding anything, just as a missing diagram
            // model does.
            if (null != builder) {
                app.model.DocumentElement rpd = app.model.DocumentElement.create(element, true);
                // The builder runs before addElement, so the element is already prepared when the
                // model receives it.
                builder.apply(rpd);
                model.addElement(rpd);
                owner.selectGraphicalElements(new app.diagram.Diagram2[] {rpd});
            }
        }
    }
}
