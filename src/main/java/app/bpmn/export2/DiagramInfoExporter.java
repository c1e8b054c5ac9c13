/*
 * Extends the generic connector export with the properties of a document shape. When
 * includeVpContent is set, each property is written as a DiagramInfoItem with Id, Name and Value
 * under one DiagramInfoItems element in the element's extension.
 */
package app.bpmn.export2;

import java.util.Collection;

import app.shape.DocumentProperty;
import app.shapes.DocumentShape;
import app.xml.XmlElement;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.DiagramElement;

public class DiagramInfoExporter extends ElementExporter {
	@Override
	protected XmlElement createConnector(final XmlElement parent, final XmlElement linkCandidate, 
			final DiagramElement element, final BpmnExporter outputHandler, final Collection<String> pendingAttributes) {
		final XmlElement link = super.createConnector(parent, linkCandidate, element, outputHandler, pendingAttributes);
		if (outputHandler.includeVpContent)
		{
			// With includeVpContent set, the element must be a DocumentShape, or this cast throws
			// ClassCastException.
			final DocumentShape diagramInfoShape = (DocumentShape)element;
			final DocumentProperty[] properties = diagramInfoShape.getProperties();
			final int propCount = (properties == null) ? 0 : properties.length;
			// A null or empty property array adds no extension element at all.
			if (propCount > 0)
			{
				final XmlElement extension = DiagramExtensionCodec.getOrCreateElementExtension(parent, element, outputHandler);
				final XmlElement items = extension.addChild("DiagramInfoItems");
				for (int i = 0; i < propCount; i++)
				{
					final DocumentProperty prop = properties[i];
					final XmlElement item = items.addChild("DiagramInfoItem");
					item.setAttribute("Id", prop.getId());
					item.setAttribute("Name", prop.getName());
					item.setAttribute("Value", prop.getValue());
				}
			}
			// Marked even when no properties were written, as long as includeVpContent is set.
			pendingAttributes.add("_diagramInfoItems");
		}
		return link;
	}
}
