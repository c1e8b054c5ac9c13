package app.diagram;

import java.awt.Component;

/**
 * What a check of a diagram edit (such as its new name) works in: the diagram and the window
 * that a refusal is shown over.
 */
public interface LicenseContext {

	Diagram2 getDiagram();

	Component getFocusedWindow();

	void dispose();
}
