/*
 * Implements ImportCallback with empty bodies, so every import event passed to it is ignored.
 * findComponent always returns null and isHandled always returns false. A caller that asks it
 * finds no existing component and sees every type name as unhandled.
 */
package app.melvobex;

import java.awt.Component;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.importer.ImportCallback;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class NoOpCodeSyncListener implements ImportCallback {

	public void begin(String provider, String sourceDirectory, Component component) {
		// Do nothing.
	}

	public void end() {
		// Do nothing.
	}

	public Component findComponent(String typeName) {
		return null;
	}

	public boolean isHandled(String typeName) {
		return false;
	}

	public void componentImported(Component component) {
		// Do nothing.
	}

	public void diagramUpdated(Diagram2 diagram) {
		// Do nothing.
	}

	public void modelElementImported(ModelRepository2 rep, ModelElement3 element,
			Component component) {
		// Do nothing.
	}

	public void elementUpdated(DiagramElement element) {
		// Do nothing.
	}

	public void diagramCreated(Diagram2 diagram) {
		// Do nothing.
	}

	public void elementCreated(DiagramElement element) {
		// Do nothing.
	}

	public void modelElementCreated(ModelElement3 element) {
		// Do nothing.
	}
}
