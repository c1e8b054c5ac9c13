package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.ReferenceAction;
import app.diagram.DiagramElement;
import app.model.ModelView;
import app.xml.XmlElement;

/**
 * Deferred action that sets an edge end attribute once another view of the same model element has
 * a flow id.
 */
class EndpointRef implements ReferenceAction
{
	// data members
	// ----------------------------------------------------------------------------------
	private final DiagramElement element;
	private final XmlElement node;
	private final String attributeName;

	/**
	 * Constructs an instance for the given arguments.
	 *
	 * @param element the diagram element
	 * @param node the destination
	 * @param attributeName the name of the attribute
	 */
	public EndpointRef(DiagramElement element, XmlElement node, String attributeName)
	{
		this.element = element;
		this.node = node;
		this.attributeName = attributeName;
	}

	/**
	 * Sets the attribute once another view of the same model element has a flow id.
	 */
	@Override
	public void apply(BpmnExporter importer)
	{
		// Only views other than this element count. The attribute is set from the first one found
		// with a flow id, and stays unset if there is none.
		ModelView[] modelViewArray = element.getMetaModelElement().toModelViewArray();
		DiagramElement referenced = null;

		for (ModelView modelView : modelViewArray)
		{
			referenced = modelView.getDiagramElement();

			if (referenced != element)
			{
				if (importer.getExportContext().hasFlowId(referenced))
				{
					// The id written is this element's own flow id, not the referenced view's.
					node.setAttribute(this.attributeName, importer.getExportContext().generateFlowId(element));
					break;
				}
			}
		}
	}
}
