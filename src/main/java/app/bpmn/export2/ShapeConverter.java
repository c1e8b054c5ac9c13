/*
 * Exports a diagram element as a BPMN shape: createConnector hands over to createShape.
 * createShape adds the shape element with its id and a bpmnElement reference, then a bounds child
 * carrying x, y, width and height. Each property it writes is recorded by name in the state
 * collection.
 */
package app.bpmn.export2;

import static app.bpmn.importing.DiagramConstants.diagramElementNames;

import java.util.Collection;

import app.bpmn.importing.BpmnExporter;
import app.diagram.DiagramElement;
import app.xml.XmlElement;

// ShapeConverter
// ================================================================================================
public abstract class ShapeConverter extends BpmnElementExporter
{
	/**
	 * The parent argument is ignored; the shape is placed under parentElement.
	 */
	@Override
	protected XmlElement createConnector(XmlElement parent, XmlElement parentElement, DiagramElement element,
										 BpmnExporter exporter, Collection<String> state)
	{
		return createShape(parentElement, element, exporter, state);
	}

    static XmlElement createShape(XmlElement parent, DiagramElement element, BpmnExporter exporter, Collection<String> state)
    {
        XmlElement shapeElement = parent.addElement(diagramElementNames.bpmnShape);

    	writeShapeId(shapeElement, element, exporter);

    	writeRefIfPresent(shapeElement, "bpmnElement", element.getMetaModelElement(), exporter, true);
    	state.add("metaModelElement");

    	// Bounds are copied directly from the element's position and size.
    	XmlElement boundsElement = shapeElement.addElement(diagramElementNames.bounds);

    	boundsElement.setNumberAttribute("x", element.getX());
    	boundsElement.setNumberAttribute("y", element.getY());
    	boundsElement.setNumberAttribute("width", element.getWidth());
    	boundsElement.setNumberAttribute("height", element.getHeight());

    	state.add("x");
    	state.add("y");
    	state.add("width");
    	state.add("height");

    	return shapeElement;
    }

  
}
