package app2.diagramicons;

import app.icons.IconSource;

/** The icon of the fact type editor diagram type, its type image drawn at the size set. */
public class FactTypeEditorIcon extends IconSource {

	public FactTypeEditorIcon() {
		super("icons/JALTATOR/diagram/facttypeeditor/FactTypeEditorDiagramType.png");
	}
}
