/*
 * Writes a text annotation under the parent with only its id and documentation. No name is
 * written, and only "documentation" is added to the element's state set.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class TextAnnotationExporter extends ShapeConverter {
	
	@Override
	public XmlElement createShape(final XmlElement parent, final ModelElement3 node, 
		final BpmnExporter outputHandler, final StateRegistry stateRegistry) {
		
		// The node must be an IdentifiedResource, or this cast throws.
		final IdentifiedResource annotationFigure = (IdentifiedResource)node;
		final StringSet props = stateRegistry.stateFor(annotationFigure);
		
		final XmlElement resourceXml = parent.addChild(elementNames.textAnnotation);
		writeElementId(resourceXml, annotationFigure, outputHandler);
		writeDocumentation(resourceXml, annotationFigure);
		props.add("documentation");
		return resourceXml;
	}
}
