package app.diagram8;

/**
 * Menu action that creates a Business Rule (diagram type "BusinessRuleEditorDiagram"), with its icon.
 */
public class BusinessRuleEditorDiagramAction extends DiagramAction2 {

	public BusinessRuleEditorDiagramAction() {
		super("BusinessRuleEditorDiagram", "Business Rule", "icons/JALTATOR/diagram/businessrulediagram/NewBusinessRulePaper.png");
	}
}
