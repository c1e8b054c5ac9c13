/*
 * Generic exporter for diagram elements, plus static helpers that other exporters call. prepare
 * passes each child of the element's model to the export context's unsupported-model check.
 * createShape writes a Model element with id, name and documentation, and adds source and target
 * refs for relationships. createConnector forwards to exportByType only when includeVpContent is
 * set. That method sends nodes to ShapeConverter and connectors to EdgeConverter.
 * exportChildElements references the children, defines them, or defines only the unsupported ones
 * under the model extension.
 */
package app.bpmn.export2;

import java.util.Collection;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.TaggedValue;
import app.xml.XmlElement;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnImporter;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ElementExporter extends BpmnElementExporter {
	@Override
	protected void prepare(final DiagramElement element, final BpmnExporter outputHandler) {
		// Diagram elements without a model element skip the child check entirely.
		final ModelElement3 me = element.getModelElement();
		if (me != null) {
			exportChildren(me, outputHandler);
		}		
	}
	
	@Override
	protected XmlElement createShape(final XmlElement parent, final ModelElement3 metaElement, 
		final BpmnExporter outputHandler, final StateRegistry stateRegistry) {
		if (metaElement != null) {
			return exportModelElement(parent, metaElement, outputHandler, stateRegistry);
		}
		// Without a model element no XML is created and null is returned.
		return null;
	}
	
	@Override
	protected XmlElement createConnector(final XmlElement parent, final XmlElement linkCandidate, 
		final DiagramElement element, final BpmnExporter outputHandler, final Collection<String> pendingAttributes) {
		if (outputHandler.includeVpContent) {
			return exportByType(linkCandidate, element, outputHandler, pendingAttributes);
		}
		// When includeVpContent is false no connector output is produced and the result is null.
		return null;
	}
	
	@Override
	public boolean isExportable(final ModelElement3 me) {
		return true;
	}
	
	/**
	 * Lets the export context check each child of the model element.
	 */
	public static void exportChildren(final ModelElement3 me, final BpmnExporter outputHandler) {
		final ModelElement3[] children =  me.toChildrenArray();
		// A null children array counts as zero children, so nothing is checked.
		final int childrenCount = (children == null ? 0: children.length);
		if (childrenCount > 0) {
			final BpmnImporter importer = outputHandler.getExportContext();
			for (int i=0; i<childrenCount; i++)
			{
				final ModelElement3 child = children[i];
				importer.checkUnsupportedModel(child, outputHandler);
			}
		}
	}
	
	public static XmlElement exportModelElement(final XmlElement parent, final ModelElement3 me, 
		final BpmnExporter outputHandler, final StateRegistry stateRegistry) {	
		final XmlElement target = parent.addChild("Model"); //$NON-NLS-1$
		// The handled-property set is taken before writing, so name and documentation can be
		// recorded for this model element.
		final StringSet props = stateRegistry.stateFor(me);
		writeElementId(target, me, outputHandler);
		writeName(target, me);
		writeDocumentation(target, me);
		props.add("name");
		props.add("documentation");
		// Relationships also get sourceRef and targetRef, taken from their from and to model
		// elements.
		if (me instanceof ModelRelationship) {
			final ModelRelationship association = (ModelRelationship)me;			
			writeRef(target, "sourceRef", association.getFromModelElement(), outputHandler);
			writeRef(target, "targetRef", association.getToModelElement(), outputHandler);	
		}
		return target;
	}
	
	/**
	 * Exports the children of a model element: with tagged values either as references
	 * or as definitions under a Children element, otherwise only the unsupported children
	 * under the model extension.
	 */
	public static void exportChildElements(final XmlElement parent, final ModelElement3 me, 
		final BpmnExporter outputHandler, final boolean includeTaggedValues, final boolean referenceOnly) {
		// A null model element exports nothing.
		if (me == null) {
			return;
		}
		final ModelElement3[] children =  me.toChildrenArray();
		if (children != null && children.length > 0)
		{
			final BpmnImporter importer = outputHandler.getExportContext();
			if (includeTaggedValues) {
				// Reference mode writes one ModelRef per child with an Idref. Every child is
				// included here, even the imported tags that the other branches skip.
				if (referenceOnly) {
					final XmlElement vpChildrenElement = parent.addChild("Children");
					for (ModelElement3 child : children) {
						BpmnElementExporter.writeRef(vpChildrenElement.addChild("ModelRef"), "Idref", child, outputHandler);	//$NON-NLS-1$ //$NON-NLS-2$	
					}
				} else {
					final XmlElement vpChildrenElement = parent.addChild("Children");
					for (ModelElement3 child : children) {
						// Imported tagged values flagged by isImportedCamundaTag are not written
						// back as definitions.
						if (! (child instanceof TaggedValue && DiagramExtensionCodec.isImportedCamundaTag(child)) ) {
							importer.createDefinition(vpChildrenElement, child, outputHandler);
						}
					}				
				}
			} else {									// Export only unsupported children to the model extension
				// Created lazily, so the model extension and its Children element are added only
				// once a first unsupported child is found. If none is found, nothing is added.
				XmlElement vpChildrenElement = null;
				for (ModelElement3 child : children) {
					if (! (child instanceof TaggedValue && DiagramExtensionCodec.isImportedCamundaTag(child)) ) {
						if (! importer.isSupportedModel(child)) {
							if (vpChildrenElement == null) {
								vpChildrenElement = DiagramExtensionCodec.getOrCreateModelExtension(parent, me, true).addChild("Children");	//$NON-NLS-1$
							}
							importer.createDefinition(vpChildrenElement, child, outputHandler);	
						}
					}
				}				
			}
		}
	}

	/**
	 * Elements that are neither DiagramNode nor Connector yield null.
	 */
	public static XmlElement exportByType(final XmlElement parent, final DiagramElement de, 
			final BpmnExporter outputHandler, final Collection pendingAttributes) {
		if(de instanceof DiagramNode) {
			return ShapeConverter.createShape(parent, de, outputHandler, pendingAttributes);
		} else if (de instanceof Connector) {
			return EdgeConverter.createEdge(parent, de, outputHandler, pendingAttributes);
		} 
		return null;
	}
	

	
}
