/*
 * Forwards change notifications from one diagram element to a single ElementProperties, which
 * refreshes its displayed values. Element add, change, update and remove events, name changes and
 * model changes trigger a refresh. Feature, connector, diagram and property events do nothing.
 * ElementProperties.attach registers it and dispose removes it.
 */
package app.diagram2;

import app.model.ModelElement3;
import app.diagram.ChildrenListenerType;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.diagram.DiagramEvent;
import app.view.DiagramNode;

class ElementChangeListener implements ChildrenListenerType {

	/**
	 * The sheet to refresh; fixed for the listener's lifetime.
	 */
	final ElementProperties owner;
	
	ElementChangeListener(ElementProperties owner) {
		this.owner = owner;
	}
	
	public final void onElementAdded(DiagramElement el) {
		owner.refresh();
	}

	public final void onElementChanged(DiagramElement el, DiagramNode parent) {
		owner.refresh();
	}

	public final void onElementUpdated(DiagramElement el, DiagramNode parent) {
		owner.refresh();
	}
	
	public final void onElementRemoved(DiagramElement el) {
		owner.refresh();
	}
	
	public final void onFeatureAdded(DiagramElement el, ConnectorTarget elem) {
	}
	
	public final void onFeatureRemoved(DiagramElement el, ConnectorTarget elem) {
	}

	/**
	 * The connector callbacks are the only non-final ones, so a subclass can react to connector
	 * events while the element callbacks stay fixed.
	 */
	public void onConnectorAdded(DiagramElement el, Connector conn) {
	}
	
	public void onConnectorRemoved(DiagramElement el, Connector conn) {
	}
	
	public void onConnectorChanged(DiagramElement el, Connector conn) {
	}
	
	public void onConnectorUpdated(DiagramElement el, Connector conn) {
	}

	public final void onNameChanged(DiagramElement el, String name) {
		owner.refresh();
	}
	
	public final void onModelChanged(ModelElement3 oldModel, ModelElement3 newModel) {
		owner.refresh();
	}
	
	public final void onDiagramChanged(DiagramEvent diagram) {
	}
	
	public final void onPropertyChanged(DiagramElement elem, String key, Object value) {
	}
}
