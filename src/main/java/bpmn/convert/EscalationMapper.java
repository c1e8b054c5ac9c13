package bpmn.convert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Collects the escalation codes of an escalation element
 */
public class EscalationMapper extends AbstractModelBuilder
{
	/**
	 * Constructor of the class.
	 */
	public EscalationMapper()
	{
		// The default code is left null until onBeforeApply reads it.
		escalationCodesByEvent = new HashMap();
	} // end of EscalationMapper()

	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#getDescriptors()
	 */
	@Override
	protected ElementFilter[] getDescriptors()
	{
		return null;
	} // end of getDescriptors()
	
	/** the escalation code by default */
	private String escalationCodeDefault;
	
	/** the association of the escalation codes to the events */
	private Map escalationCodesByEvent;
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onBeforeApply(app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onBeforeApply(BpmnImporter importer)
	{
		// the standard method call
		super.onBeforeApply(importer);
		
		XmlElement node = getNode();
		escalationCodeDefault = node.getAttribute("escalationCode", (String)null);

		// find the visual paradigm extensions
		XmlElement extensions = BpmnExtensionHelper.findExtensions(node);

		// create the escalation descriptor
		String eventRef, escalationCode;
		// Codes are read before building so end events can query them through getEscalationCode
		// regardless of build order.
		for ( Iterator scanner = (extensions == null ? null : extensions.getChildren("EscalationCode")); 
				scanner != null && scanner.hasNext(); )
		{
			XmlElement theEscalation = (XmlElement)scanner.next();
			eventRef = theEscalation.getAttribute("EventRef", (String)null);
			escalationCode = theEscalation.getAttribute("EscalationCode", (String)null);
			// A stored null code, like for errors, hides the default for that event.
			if ( eventRef != null )
			{
				escalationCodesByEvent.put(eventRef, escalationCode);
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
		// Nothing is built for an escalation; the builder only provides codes to the end events
		// that refer to it.
		final XmlElement node = getNode();
		
		// the element name
		final String elementName = getElementName();
		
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
	} // end of buildElement()
	
	/**
	 * Gets the escalation code from the passed code.
	 * @param key the (not null) key to be mapped.
	 * @return the escalation code.
	 */
	public String getEscalationCode(final String key)
	{
		// An event without its own entry receives the default code, which may be null.
		return (escalationCodesByEvent.containsKey(key) ? (String)escalationCodesByEvent.get(key) : escalationCodeDefault);
	} // end of getEscalationCode()

	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onAttach(app.bpmn.shapes.AbstractModelBuilder, app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer)
	{
		// the standard methid call
		super.onAttach(parent, importer);
	} // end of onAttach()
} // end of class
