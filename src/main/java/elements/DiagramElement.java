/*
 * A conversion action tied to one communication diagram. It has no source id, and getKind reports
 * the diagram's id, or null until setDiagram is called.
 */
package elements;

import app.view.CommunicationDiagram;
import app.model.ConversionAction;

public abstract class DiagramElement extends ConversionAction {
	@Override
	public String getSourceId() {
		return null;
	}

	@Override
	public String getKind() {
		return (diagram != null) ? diagram.getId() : null;
	}

	public CommunicationDiagram getDiagram() {
		return diagram;
	}

	public void setDiagram(CommunicationDiagram value) {
		diagram = value;
	}

	private CommunicationDiagram diagram = null;
}
