/*
 * Abstract DiagramNode holding one DiagramConnector, null until setConnector is called.
 */
package v.diagramelement;

import app.model4.DiagramNode;

public abstract class DiagramElement extends DiagramNode {
	public DiagramConnector getConnector() {
		return connector;
	}

	public void setConnector(DiagramConnector flow) {
		this.connector = flow;
	}

	private DiagramConnector connector = null;
}
