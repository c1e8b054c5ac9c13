package app.ui.menu;

import app.dependents.ModelElementMenu;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * The popup menu of an operation, opened on the element or on a diagram element that shows it
 * (PopupMenuFactory makes it for the model type Operation).
 */
public class OperationModelMenu extends ModelElementMenu {

    public OperationModelMenu(ModelElement3 modelElement, DiagramElement diagramElement, ApplicationContext context) {
        super(context, modelElement, diagramElement);
    }
}
