package app.ui.menu;

import app.dependents.ModelElementMenu;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * The popup menu of an association end, opened on the element or on a diagram element that shows it
 * (PopupMenuFactory makes it for the model type AssociationEnd).
 */
public class AssociationEndMenu extends ModelElementMenu {

    public AssociationEndMenu(ModelElement3 modelElement, DiagramElement diagramElement, ApplicationContext context) {
        super(context, modelElement, diagramElement);
    }
}
