package bpmn.convert;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

import java.util.ArrayList;
import java.util.Collection;
import app.bpmn.importer.BpmnImporter;
import app.model.Activity;
import app.model.ErrorType;
import app.model.CompensationResult;
import app.model.ErrorResult;
import app.model.Message2;
import app.model.MessageResult;
import app.model.ModelElement3;
import app.model.Operation;
import app.model.Signal;
import app.model.SignalResult;
import app.model.Task;
import app.xml.XmlElement;

/**
 * Collects result pairs during build and links their references once all elements exist.
 */
public class ResultCollection
{
	/** the collection of all the results */
	private Collection<ResultPair> results;
	
	/**
	 * Constructor of the class.
	 */
	public ResultCollection()
	{
		results = new ArrayList<ResultPair>();
	} // end of ResultCollection()
	
	/**
	 * Adds a result.
	 * @param pair the pair to be inserted.
	 */
	public void addResult(ResultPair pair)
	{
		results.add(pair);
	} // end of addResult()

	/**
	 * @return the whole collection of result pairs
	 */
	private ResultPair[] getResults()
	{
		// A copy is iterated so adding pairs while linking cannot disturb the loop.
		return results.toArray(new ResultPair[results.size()]);
	} // end of getResults()
	
	/**
	 * Add the references to the model.
	 * @param importer the importer used for importing.
	 */
	public void linkReferences(final BpmnImporter importer)
	{
		for ( ResultPair r : getResults() )
		{ 
			ModelElement3 element = r.element;
			XmlElement source = r.source;
			String elementName = source.getName();
			
			// sets the activity
			if ( elementNames.compensateEventDefinition.equals(elementName) && 
				  element instanceof CompensationResult )  
			{
				String activityRef = source.getAttribute("activityRef", (String)null);
				if ( activityRef != null )
				{
					ModelElement3 activity = importer.findModelElement(activityRef);
					// Any reference that resolves to an element of the wrong type is silently left
					// unset, as for the signal, message, operation and error below.
					if ( activity instanceof Task || activity instanceof Activity )
					{
						CompensationResult cr = (CompensationResult)element;
						cr.setActivity(activity);
					} // end if
				} // end if
			} // end if
			// sets the signal
			else if ( elementNames.signalEventDefinition.equals(elementName) && 
						 element instanceof SignalResult )  
			{
				String signalRef = source.getAttribute("signalRef", (String)null);
				if ( signalRef != null )
				{
					ModelElement3 signal = importer.findModelElement(signalRef);
					if ( signal instanceof Signal )
					{
						SignalResult sr = (SignalResult)element;
						sr.setSignal((Signal)signal);
					} // end if
				} // end if
			} // end if
			// sets the message and the operation
			else if ( elementNames.messageEventDefinition.equals(elementName) && 
						 element instanceof MessageResult )  
			{
				MessageResult mr = (MessageResult)element;
				
				// the message
				String messageRef = source.getAttribute("messageRef", (String)null);
				if ( messageRef != null )
				{
					ModelElement3 message = importer.findModelElement(messageRef);
					if ( message instanceof Message2 )
					{
						mr.setMessage((Message2)message);
					} // end if
				} // end if
				
				// the operation
				String operationRef = source.getAttribute("operationRef", (String)null);
				// The operation is resolved independently of the message, so either may be set
				// without the other.
				if ( operationRef != null )
				{
					ModelElement3 operation = importer.findModelElement(operationRef);
					if ( operation instanceof Operation )
					{
						mr.setOperation((Operation)operation);
					} // end if
				} // end if
			} // end else if
			// sets the error
			else if ( elementNames.errorEventDefinition.equals(elementName) && 
						 element instanceof ErrorResult )  
			{
				ErrorResult er = (ErrorResult)element;
				
				// the error
				String errorRef = source.getAttribute("errorRef", (String)null);
				if ( errorRef != null )
				{
					ModelElement3 e = importer.findModelElement(errorRef);
					if ( e instanceof ErrorType )
					{
						er.setError((ErrorType)e);
					} // end if
				} // end if
			} // end else if
		} // end for
	} // end of linkReferences()
} // end of class
