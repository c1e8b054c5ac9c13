package app.ui.menu;

import app.dependents.ModelElementMenu;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * The popup menu of a decision table's rule family, opened on the element or on a diagram element that shows it
 * (PopupMenuFactory makes it for the model type DMRuleFamily).
 */
public class DecisionRuleFamilyMenu extends ModelElementMenu {

    public DecisionRuleFamilyMenu(ModelElement3 modelElement, DiagramElement diagramElement, ApplicationContext context) {
        super(context, modelElement, diagramElement);
    }
}
