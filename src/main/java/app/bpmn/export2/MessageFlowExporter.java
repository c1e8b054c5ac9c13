/*
 * Exports flow edges through ElementExporter when their model element is exportable, and through
 * the inherited EdgeConverter path when it is not. isExportable rejects only data associations for
 * which BPDataAssociationDef reports an assignment. That one test decides whether prepare exports
 * children, whether createShape returns an element or null, and which writer createConnector uses.
 */
package app.bpmn.export2;

import java.util.Collection;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.bpel.mapping.BPDataAssociationDef;
import app.model.DataAssociation;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.diagram.DiagramElement;

/**
 * Export a flow edge.
 */
public class MessageFlowExporter extends EdgeConverter {

	@Override
	protected void prepare (
		final DiagramElement diagramElement,
		final BpmnExporter exporter
	) {
		if (isExportable(diagramElement.getModelElement())) 
		{
			ElementExporter.exportChildren(
				diagramElement.getModelElement(), 
				exporter
			);
		}	// if
	}	// prepare()

	@Override
	protected XmlElement createShape (
		final XmlElement parent, 
		final ModelElement3 modelElement, 
		final BpmnExporter exporter, 
		final StateRegistry states
	) {
		// A null result makes convertElement skip child edges, decoration and vp: content for this
		// element.
		if (isExportable(modelElement))
			return ElementExporter.exportModelElement(
				parent, 
				modelElement,  
				exporter, 
				states
			);
		else
			return null;
	} // createShape
	
	@Override
	protected XmlElement createConnector (
		final XmlElement diagramElement,
		final XmlElement poolDiagram,
		final DiagramElement parent, 
		final BpmnExporter exporter, 
		final Collection<String> usedAttributes
	) {
		// Exportable connectors are written under the pool diagram by exportByType only when
		// includeVpContent is set, and yield null otherwise.
		if (isExportable(parent.getModelElement())) 
		{
			if (exporter.includeVpContent)
				return ElementExporter.exportByType(
					poolDiagram, 
					parent, 
					exporter, 
					usedAttributes
				);
			else
				return null;
		} else
			return super.createConnector(diagramElement, poolDiagram, parent, exporter, usedAttributes);
	} // createConnector

	/**
	 * A null model element counts as exportable, since instanceof fails. Returning true here also
	 * makes convertElement pass false as the last argument to writeModel.
	 */
	@Override
	public boolean isExportable(ModelElement3 modelElement) {
		// data associations matched by BPDataAssociationDef are not exported
		if (	(modelElement instanceof DataAssociation)
			&&
				(BPDataAssociationDef.hasAssignment((DataAssociation)modelElement))
			)
			
			return false;
		else
			return true; 
	} // isExportable
} // class MessageFlowExporter
