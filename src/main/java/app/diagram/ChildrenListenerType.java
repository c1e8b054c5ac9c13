package app.diagram;

import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * Listener of a diagram element and the elements in it, added through the element's addListener:
 * told when an element is added, changed, renamed or removed, when a feature or connector of it
 * changes, when its model element is replaced and when its diagram or a property changes. Each
 * event has an empty body, so a listener overrides the ones it follows.
 */
public interface ChildrenListenerType {

	default void onElementAdded(DiagramElement element) {
	}

	default void onElementChanged(DiagramElement element, DiagramNode parent) {
	}

	default void onElementUpdated(DiagramElement element, DiagramNode parent) {
	}

	default void onElementRemoved(DiagramElement element) {
	}

	default void onFeatureAdded(DiagramElement element, ConnectorTarget feature) {
	}

	default void onFeatureRemoved(DiagramElement element, ConnectorTarget feature) {
	}

	default void onConnectorAdded(DiagramElement element, Connector connector) {
	}

	default void onConnectorRemoved(DiagramElement element, Connector connector) {
	}

	default void onConnectorChanged(DiagramElement element, Connector connector) {
	}

	default void onConnectorUpdated(DiagramElement element, Connector connector) {
	}

	default void onNameChanged(DiagramElement element, String name) {
	}

	default void onModelChanged(ModelElement3 oldModel, ModelElement3 newModel) {
	}

	default void onDiagramChanged(DiagramEvent event) {
	}

	default void onPropertyChanged(DiagramElement element, String key, Object value) {
	}

	default void onAction(DiagramElement element, String action) {
	}

	default void onCommand(DiagramElement element, String command, Object arg) {
	}
}
