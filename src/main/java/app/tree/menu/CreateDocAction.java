/*
 * Menu listener that creates a new document element for the project, adds it to the project's
 * diagram model and selects it in the navigator. If the project has no diagram model, nothing
 * happens.
 */
package app.tree.menu;

final class CreateDocAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.project.Project2 element; // modifiers: ACC_FINAL 
    final app.navigator.DiagramNavigator owner; // modifiers: ACC_FINAL 

    CreateDocAction(app.project.Project2 element, app.navigator.DiagramNavigator owner) {
        this.element = element;
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        app.diagram.DiagramModel2 model = element.getDiagramModel();
        if (null != model) {
            // The false flag marks this as the from-scratch document; CreateFillInDocAction passes
            // true for its fill-in variant.
            app.model.DocumentElement rpd = app.model.DocumentElement.create(element, false);
            model.addElement(rpd);
            owner.selectGraphicalElements(new app.diagram.Diagram2[] {rpd});
        }
    }
}
