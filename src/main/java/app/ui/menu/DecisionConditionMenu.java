package app.ui.menu;

import app.dependents.ModelElementMenu;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * The popup menu of a decision table's condition, opened on the element or on a diagram element that shows it
 * (PopupMenuFactory makes it for the model type DMCondition).
 */
public class DecisionConditionMenu extends ModelElementMenu {

    public DecisionConditionMenu(ModelElement3 modelElement, DiagramElement diagramElement, ApplicationContext context) {
        super(context, modelElement, diagramElement);
    }
}
