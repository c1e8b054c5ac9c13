package app.diagram8;

/**
 * Menu action that creates a Business Rules Grid: a grid diagram of the model element type "BusinessRule", with its icon.
 */
public class BusinessRuleGridAction extends GridDiagramType {

	public BusinessRuleGridAction() {
		super("BusinessRule", "Business Rules Grid", "icons/JALTATOR/diagram/elementgrid/NewBusinessRuleGridDiagram.png");
	}
}
