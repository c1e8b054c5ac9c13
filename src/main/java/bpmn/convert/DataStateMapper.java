package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.DataObjectState;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Builds the {@link DataObjectState} model element
 */
public class DataStateMapper extends AbstractModelBuilder
{
	/**
	 * Constructor of the class.
	 */
	public DataStateMapper()
	{ // empty implementation
	} // end of DataStateMapper()

	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#getDescriptors()
	 */
	@Override
	protected ElementFilter[] getDescriptors()
	{
		return null;
	} // end of getDescriptors()
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#buildElement(app.bpmn.importer.BpmnImporter, app.bpmn.shapes.AbstractModelBuilder, app.model.ModelElement3, app.model.ModelProperty)
	 */
	@Override
	protected void buildElement
	( final BpmnImporter importer, 
	  final AbstractModelBuilder parentBuilder, 	  
	  ModelElement3 model, ModelProperty modelProperty
	)
	{
		final XmlElement node = getNode();
		
		// checks for a reference to the original model
		XmlElement extensions = BpmnExtensionHelper.findExtensions(node);
		// An element that points to another data state builder through its "OriginalModel"
		// extension builds nothing itself and defers to that builder.
		if ( extensions != null )
		{
			XmlElement originalModelNode = extensions.getChild("OriginalModel", 0);
			if ( originalModelNode != null )
			{
				String ref = originalModelNode.getAttribute("ModelRef", (String)null);
				if ( ref != null )
				{
					AbstractModelBuilder attributeBuiildder = importer.prefixFromAttribute(ref);
					// A reference to a builder of any other kind is ignored and the state is built
					// normally.
					if ( attributeBuiildder instanceof DataStateMapper )
					{
						// The early return leaves this builder without a model of its own; the
						// fallback supplies it.
						setFallback(attributeBuiildder);
						
						// that's all
						return;
					} // end if
				} // end if
			} // end if
		} // end if
		
		// the element name and type
		final String elementName = getElementName();
		final String elementType = getElementType();
		
		// gets the name
		String name = node.getAttribute("name", (String)null);

		// gets the model element
		DataObjectState state = (DataObjectState)importer.getOrCreateElement
		(
			elementName, "BPDataObjectState", 
			name, null, modelProperty, elementType
		);

		// maps the name as prefixed
		importer.setElementName(elementName, state, name);

		// sets the model
		setModel(state);
	} // end of buildElement()
} // end of class
