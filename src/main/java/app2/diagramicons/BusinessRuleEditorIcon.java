package app2.diagramicons;

import app.icons.IconSource;

/** The icon of the business rule editor diagram type, its type image drawn at the size set. */
public class BusinessRuleEditorIcon extends IconSource {

	public BusinessRuleEditorIcon() {
		super("icons/JALTATOR/diagram/businessruleeditor/BusinessRuleEditorDiagramType.png");
	}
}
