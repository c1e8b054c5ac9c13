package bpmn.convert;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.KeyPair;
import app.model.CancelResult;
import app.model.CompensationResult;
import app.model.CompositeModelProperty2;
import app.model.EndEvent;
import app.model.ErrorResult;
import app.model.EscalationResult;
import app.model.LinkResult;
import app.model.MessageResult;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.MultipleResult;
import app.model.SignalResult;
import app.model.TerminateResult;
import app.xml.XmlElement;

/**
 * Builds the end events
 * 
 */
public class EndEventMapper extends AbstractModelBuilder
{
	/**
	 * Constructor of the class.
	 */
	public EndEventMapper()
	{ // empty implementation
	} // end of EndEventMapper()

	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#getDescriptors()
	 */
	@Override
	protected ElementFilter[] getDescriptors()
	{
		return new ElementFilter[]
		{
			ElementFilter.createDataFilter(),
			new ElementFilter(elementNames.association),
			new ElementFilter(elementNames.dataInputAssociation),
			new ElementFilter(elementNames.dataOutputAssociation)
		};
	} // end of getDescriptors()

	/** the cache for the results */
	private ResultCollection resultCollection = null;
	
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
		
		// gets the model element
		EndEvent endEvent = (EndEvent)importer.getOrCreateElement
		(
			elementName, "BPEndEvent", 
			name, model, modelProperty, elementType
		);

		// maps the name as prefixed
		importer.setElementName(elementName, endEvent, name);

		// sets the model
		setModel(endEvent);
		
		// stores the event definitions for future purposes
		resultCollection = buildResults(node, endEvent, "result", importer, this);
	} // end of buildElement()
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onAttach(app.bpmn.shapes.AbstractModelBuilder, app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer)
	{
		// the standard methid call
		super.onAttach(parent, importer);
		
		// links the references of the results
		if ( resultCollection != null )
		{
			resultCollection.linkReferences(importer);
		} // end if
	} // end of onAttach()

	/**
	 * Builds the results for the passed sequence node.
	 * @param node the node to be analyzed.
	 * @param modelElement the model to be updated.
	 * @param modelPropertyName the name of the property.
	 * @param importer the importer used for building the diagram.
	 * @param parent the parent to be used for obtaining the extensions.
	 * @return the pairs of the built results and their nodes
	 */
	static ResultCollection buildResults
	( final XmlElement node, final ModelElement3 modelElement, 
	  final String modelPropertyName, 
	  final BpmnImporter importer, final AbstractModelBuilder parent
	)
	{
		ResultCollection coll = new ResultCollection();
		
		// the result name list
		Collection coll2 = new HashSet();
		coll2.add(elementNames.cancelEventDefinition);
		coll2.add(elementNames.compensateEventDefinition);
		coll2.add(elementNames.errorEventDefinition);
		coll2.add(elementNames.escalationEventDefinition);
		coll2.add(elementNames.linkEventDefinition);
		coll2.add(elementNames.messageEventDefinition);
		coll2.add(elementNames.signalEventDefinition);
		coll2.add(elementNames.terminateEventDefinition);
		
		// scan for costraint
		XmlElement def = null;
		String elementName;
		boolean multiple = false;
		Iterator scanner = node.getChildren();
		// The scan stops at the second matching definition, because two or more already mean a
		// multiple result.
		while ( scanner.hasNext() )
		{
			XmlElement e = (XmlElement)scanner.next();
			elementName = e.getName();
			if ( !coll2.contains(elementName) )
				continue;
			
			if ( def == null )
			{
				def = e;
			} // end if
			else
			{
				multiple = true;
				break;
			} // end else
		} // end while

		ModelElement3 me = null;
		// Two or more definitions produce one multiple result holding one child per definition;
		// the multiple result's pair uses the event node itself as its source.
		if ( multiple )
		{
			MultipleResult multipleResult = (MultipleResult)createModelElement(modelElement, modelPropertyName, "BPMultipleResult", importer);
			
			// adds the result pair
			coll.addResult(new ResultPair(multipleResult, node));

			// removes all of the existing results
			ModelElement3 temp;
			ModelElement3[] list = multipleResult.getResultList(false).toMetaModelElementArray();
			// Existing children are removed first so that reimporting into an existing element
			// does not keep stale results.
			for ( int i = 0, to = (list == null ? 0 : list.length); i < to; i++ )
			{
				temp = list[i];
				multipleResult.getResults().removeMetaModelElement(temp);
			} // end for

			scanner = node.getChildren();
			while ( scanner.hasNext() )
			{
				def = (XmlElement)scanner.next();
				elementName = def.getName();
				
				if ( !coll2.contains(elementName) )
					continue;
				
				String id = importer.getElementId(def, (AbstractModelBuilder)null);
				String key = null;
				// A definition without id gets no stored key from the extensions.
				if ( id != null )
				{
					key = DiagramExtensionCodec.getPathValue
					(
						node, parent, 
						new String[]{modelPropertyName, "results"}, 
						id
					);
				} // end if
				
				me = createResult(def, multipleResult, "results", importer, key);
				// A null result is not added and gets no pair.
				if ( me != null )
				{
					multipleResult.getResults().addMetaModelElement(me);
					
					// adds the result pair
					coll.addResult(new ResultPair(me, def));
				} // end if
			} // end while
		} // end if
		else if ( def != null )
		{
			KeyPair kpeid = DiagramExtensionCodec.getModelIdentity(node, parent, modelPropertyName);
			String key = (kpeid != null ? kpeid.value : null);
			me = createResult(def, modelElement, modelPropertyName, importer, key);
			modelElement.setModelPropertyAsCompositeMetaModelElement(modelPropertyName, me);

			// adds the result pair
			coll.addResult(new ResultPair(me, def));
		} // end else if
		else
		{
			// With no definitions the property is cleared, so a previous result does not survive.
			modelElement.setModelPropertyAsCompositeMetaModelElement(modelPropertyName, null);
		} // end else
		
		return coll;
	} // end of buildResults()
	
	/**
	 * Creates the default element.
	 * @param def the definition node.
	 * @param modelElement the model element to be updated.
	 * @param modelPropertyName the name of the property.
	 * @param importer the importer.
	 * @param modelKey the key for the model.
	 * @return the created model.
	 */
	private static ModelElement3 createResult
	( final XmlElement def, 
	  final ModelElement3 modelElement, 
	  final String modelPropertyName, 
	  final BpmnImporter importer, final String modelKey
	)
	{
		final String elementName = def.getName();
		String id = importer.getElementId(def, (AbstractModelBuilder)null);
		String name = def.getAttribute("name", (String)null);
		ModelElement3 me = null, me2 = null;
		
		// checks the property
		ModelProperty mp = modelElement.getModelPropertyByName(modelPropertyName);
		// A result already held by the property is reused when its type matches the definition, so
		// its identity survives; otherwise a new one is created or looked up.
		if ( mp instanceof CompositeModelProperty2 )
		{
			me2 = ((CompositeModelProperty2)mp).getValue();
		} // end if
		
		// An unknown definition name leaves me null, which callers must tolerate.
		if ( elementNames.compensateEventDefinition.equals(elementName) )
		{ // add the compensation definition...
			CompensationResult cer = (me2 instanceof CompensationResult ? (CompensationResult)me2 : null); 
			me = (cer != null ? cer : (CompensationResult)importer.getOrCreateElement
			(
				id, "BPCompensationResult", 
				name, null, mp, modelKey 
			));
			
			// sets the value
			cer = (CompensationResult)me;
			// Absent means wait.
			cer.setWaitForCompletion(def.getBooleanAttribute("waitForCompletion", true));
		} // end if
		else if ( elementNames.cancelEventDefinition.equals(elementName) )
		{ // add the cancel definition...
			CancelResult r = (me2 instanceof CancelResult ? (CancelResult)me2 : null); 
			me = (r != null ? r : (CancelResult)importer.getOrCreateElement
			(
				id, "BPCancelResult", 
				name, null, mp, modelKey 
			));
		} // end if
		else if ( elementNames.errorEventDefinition.equals(elementName) )
		{ // add the error definition...
			ErrorResult er = (me2 instanceof ErrorResult ? (ErrorResult)me2 : null); 
			me = (er != null ? er : (ErrorResult)importer.getOrCreateElement
			(
				id, "BPErrorResult", 
				name, null, mp, modelKey 
			));
			
			// sets the error
			er = (ErrorResult)me;
			String errorRef = def.getAttribute("errorRef", (String)null);
			// The code is looked up per event id, so one error can yield different codes for
			// different events; a null id can match only the default.
			if ( errorRef != null )
			{
				Object prefixed = importer.prefixFromAttribute(errorRef);
				if ( prefixed instanceof ErrorMapper )
				{
					errorRef = ((ErrorMapper)prefixed).getErrorCode(id);
					er.setErrorCode(errorRef);
				} // end if
			} // end if						
		} // end else if
		else if ( elementNames.escalationEventDefinition.equals(elementName) )
		{ // add the escalation definition...
			EscalationResult er = (me2 instanceof EscalationResult ? (EscalationResult)me2 : null); 
			me = (er != null ? er : (EscalationResult)importer.getOrCreateElement
			(
				id, "BPEscalationResult", 
				name, null, mp, modelKey 
			));
			
			// sets the escalation code
			er = (EscalationResult)me;
			String escalationCode = def.getAttribute("escalationRef", (String)null);
			// The same per-event lookup as for errors, through the escalation mapper.
			if ( escalationCode != null )
			{
				Object prefixed = importer.prefixFromAttribute(escalationCode);
				if ( prefixed instanceof EscalationMapper )
				{
					escalationCode = ((EscalationMapper)prefixed).getEscalationCode(id);
					er.setEscalationCode(escalationCode);
				} // end if
			} // end if
		} // end else if
		else if ( elementNames.linkEventDefinition.equals(elementName) )
		{ // add the link definition...
			LinkResult r = (me2 instanceof LinkResult ? (LinkResult)me2 : null); 
			me = (r != null ? r : (LinkResult)importer.getOrCreateElement
			(
				id, "BPLinkResult", 
				name, null, mp, modelKey 
			));
		} // end else if
		else if ( elementNames.messageEventDefinition.equals(elementName) )
		{ // add the message definition...
			MessageResult r = (me2 instanceof MessageResult ? (MessageResult)me2 : null); 
			me = (r != null ? r : (MessageResult)importer.getOrCreateElement
			(
				id, "BPMessageResult", 
				name, null, mp, modelKey 
			));
		} // end else if
		else if ( elementNames.signalEventDefinition.equals(elementName) )
		{ // add the signal definition...
			SignalResult r = (me2 instanceof SignalResult ? (SignalResult)me2 : null); 
			me = (r != null ? r : (SignalResult)importer.getOrCreateElement
			(
				id, "BPSignalResult", 
				name, null, mp, modelKey 
			));
		} // end else if
		else if ( elementNames.terminateEventDefinition.equals(elementName) )
		{ // add the terminate definition...
			TerminateResult r = (me2 instanceof TerminateResult ? (TerminateResult)me2 : null); 
			me = (r != null ? r : (TerminateResult)importer.getOrCreateElement
			(
				id, "BPTerminateResult", 
				name, null, mp, modelKey 
			));
		} // end else if
		
		return me;
	} // end of createResult()
} // end of class
