package bpmn.convert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ErrorType;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Builds the {@link ErrorType} object
 */
public class ErrorMapper extends AbstractModelBuilder
{
	/**
	 * Constructor of the class.
	 */
	public ErrorMapper()
	{
		// The default code stays null when the error has no code attribute.
		errorCodeDefault = null;
		errorCodesByEvent = new HashMap();
	} // end of ErrorMapper()

	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#getDescriptors()
	 */
	@Override
	protected ElementFilter[] getDescriptors()
	{
		return null;
	} // end of getDescriptors()
	
	/** the error code by default */
	private String errorCodeDefault;
	
	/** the association of the error codes to the events */
	private Map errorCodesByEvent;
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onBeforeApply(app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onBeforeApply(BpmnImporter importer)
	{
		// the standard method call
		super.onBeforeApply(importer);
		
		XmlElement node = getNode();
		errorCodeDefault = node.getAttribute("errorCode", (String)null);

		// find the visual paradigm extensions
		XmlElement extensions = BpmnExtensionHelper.findExtensions(node);

		// create the error descriptor
		String eventRef, errorCode;
		// The iterator is null when there are no extensions, which ends the loop at once.
		for ( Iterator scanner = (extensions == null ? null : extensions.getChildren("ErrorCode")); 
				scanner != null && scanner.hasNext(); )
		{
			XmlElement theError = (XmlElement)scanner.next();
			eventRef = theError.getAttribute("EventRef", (String)null);
			errorCode = theError.getAttribute("ErrorCode", (String)null);
			// Entries without an event reference are dropped; an entry with a null code is still
			// stored, so that event gets null instead of the default.
			if ( eventRef != null )
			{
				errorCodesByEvent.put(eventRef, errorCode);
			} // end if
		} // end for
	} // end of onBeforeApply()
	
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
		
		// the element name and type
		final String elementName = getElementName();
		final String elementType = getElementType();
		
		// gets the name
		String name = node.getAttribute("name", (String)null);

		// find the visual paradigm extensions
		if ( importer.isVisualParadigm() )
		{
			XmlElement viusalParadigmExt = BpmnExtensionHelper.findExtensions(node);
			if ( viusalParadigmExt != null && viusalParadigmExt.hasChild("Dummy") )
			{
				return;
			} // end if
		} // end if 
		
		// gets the model element
		ErrorType error = (ErrorType)importer.getOrCreateElement
		(
			elementName, "BPError",         
			name, model, modelProperty, elementType
		);

		// maps the name as prefixed
		importer.setElementName(elementName, error, name);
		
		// sets the model
		setModel(error);
	} // end of buildElement()
	
	/**
	 * Gets the error code attribute from the passed code.
	 * @param key the (not null) key to be mapped.
	 * @return the error code attribute.
	 */
	public String getErrorCode(final String key)
	{
		// containsKey is used so a stored null code overrides the default.
		return (errorCodesByEvent.containsKey(key) ? (String)errorCodesByEvent.get(key) : errorCodeDefault);
	} // end of getErrorCode()
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onAttach(app.bpmn.shapes.AbstractModelBuilder, app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer)
	{
		// the standard methid call
		super.onAttach(parent, importer);
		
		// updates the structure
		XmlElement node = getNode();
		ErrorType error = (ErrorType)getModel();
		String ref = node.getAttribute("structureRef", (String)null);
		// The structure is resolved on attach so definitions anywhere in the file can be found;
		// anything other than an item definition is ignored.
		if ( ref != null )
		{
			ModelElement3 prefixed = importer.findModelElement(ref);
			if ( prefixed instanceof ItemDefinition )
			{
				error.setStructure((ItemDefinition)prefixed);
			} // end if
		} // end if
	} // end of onAttach()
} // end of class
