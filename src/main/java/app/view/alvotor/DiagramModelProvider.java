/*
 * Gives access to the diagram an importer builds, as AlvoTorDiagramImporter does.
 */
package app.view.alvotor;

import app.diagram.Diagram2;

public interface DiagramModelProvider {

	public Diagram2 getDiagramModel();

}
