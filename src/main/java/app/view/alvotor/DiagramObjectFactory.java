/*
 * Creates one AlvoTorDiagramImporter per call, passing on the element, the parent and the diagram
 * type fixed at construction, such as AlvoTorDiagram or Brainstorm.
 */
package app.view.alvotor;

import app.model.ModelElement3;
import app.xml.XmlElement;

public class DiagramObjectFactory implements ObjectFactory {

	private final String diagramType;

	public DiagramObjectFactory(String diagramType) {
		this.diagramType = diagramType;
	}

	public AbstractDiagramImporter create(XmlElement element, ModelElement3 parent) {
		return new AlvoTorDiagramImporter(element, parent, this.diagramType);
	}

}
