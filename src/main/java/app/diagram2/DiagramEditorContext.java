/*
 * Gives name validation a license context. It holds the owner's current diagram and the active
 * window reported by the current keyboard focus manager at call time; dispose does nothing.
 */
package app.diagram2;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import app.diagram.Diagram2;
import app.diagram.LicenseContext;

final class DiagramEditorContext implements LicenseContext {
   private final DiagramPropertySource owner;

	DiagramEditorContext(DiagramPropertySource diagramPropertySource) {
		this.owner = diagramPropertySource;
	}

	public Diagram2 getDiagram() {
		return owner.diagram;
	}

	public Component getFocusedWindow() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.getActiveWindow();
	}

	public void dispose() {

	}
}
