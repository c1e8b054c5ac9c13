package app2.diagramicons;

import app.icons.IconSource;

/** The icon of the term editor diagram type, its type image drawn at the size set. */
public class TermEditorIcon extends IconSource {

	public TermEditorIcon() {
		super("icons/JALTATOR/diagram/termeditor/TermEditorDiagramType.png");
	}
}
