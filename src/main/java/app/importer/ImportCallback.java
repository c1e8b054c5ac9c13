package app.importer;

import java.awt.Component;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Told of what an import or a code sync run creates and updates: the run begins with its provider and
 * source folder, reports each component, model element, diagram and diagram element, and ends. The
 * importers and exporters hand it on to their tasks and to the log they show at the end.
 */
public interface ImportCallback {

	void begin(String provider, String sourceDirectory, Component component);

	void end();

	/** The component already known for a type name, or null. */
	Component findComponent(String typeName);

	/** Whether a type name is already handled, so the run skips it. */
	boolean isHandled(String typeName);

	void componentImported(Component component);

	void diagramUpdated(Diagram2 diagram);

	void modelElementImported(ModelRepository2 rep, ModelElement3 element, Component component);

	void elementUpdated(DiagramElement element);

	void diagramCreated(Diagram2 diagram);

	void elementCreated(DiagramElement element);

	void modelElementCreated(ModelElement3 element);
}
