package app.diagram8;

/**
 * Menu action that creates a Business Rule, with its icon.
 */
public class BusinessRuleEditorDiagramAction extends DiagramAction2 {

	public BusinessRuleEditorDiagramAction() {
		super("BusinessRuleDiagram", "Business Rule", "icons/JALTATOR/diagram/businessrulediagram/NewBusinessRulePaper.png");
	}
}
