package app.dbsettings;

import java.util.Stack;

import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;

/**
 * Lazily created singleton holding a stack of message strings.
 */
public class ErrorContext extends ModelMessages {

	private Stack entries = new Stack();
	private static ErrorContext instance;
	
	/**
	 * Not synchronized, so two threads arriving first may each create an instance.
	 */
	public static ErrorContext getInstance() {
		if (instance == null)
			instance = new ErrorContext();
		return instance;
	}
	
	private ErrorContext() {
		super();		
	}
	
	/**
	 * Like pop, but returns null on an empty stack instead of throwing.
	 */
	public String popOrNull() {
		
		String top = null; 
		if( entries.size() > 0 ) {
			top = (String) entries.pop();
		}
		return top;
	}
	
	public void push(String message) {
		entries.push(message);
	}
	
	/**
	 * Throws EmptyStackException when nothing has been pushed.
	 */
	public String pop() {
		return (String) entries.pop();
	}	

	public void clear() {
		
		entries.clear();
	}	
	
	/**
	 * Creates an error message for the given model element and hands it to the message bus.
	 */
	public static ErrorMessage createError(ModelElement3 modelElement, String message, int type) {
		
		ErrorMessage em = new ErrorMessage();
		
		em.setMessage(message);
		em.setType(type);
		em.setModelElement(modelElement);

		MessageBus.getInstance().addMessage(em);
		
		return em;
	}
	
	/** The element's name as the validators' messages quote it. */
	public static String getElementName(ModelElement3 element) {
		return element.getName();
	}

	public static String getDisplayName(ModelElement3 element) {
		return getElementName(element);
	}

	/** The element as the validators' messages quote it (describeElement). */
	public static String describe(ModelElement3 element) {
		return describeElement(element);
	}

	/** The message of an invalid relationship between the two elements. */
	public static String describeRelationship(ModelElement3 relationship, ModelElement3 from, ModelElement3 to) {
		return relationshipMessage(relationship, from, to);
	}

	/** The association with its two ends, as the messages name it. */
	public static String describeAssociation(v.model.Association2 association) {
		return describeElement(association);
	}

	/** The association's name followed by its two ends joined by "and" (describeRelation). */
	public static String describeAssociationPair(v.model.Association2 association) {
		return describeRelation(association);
	}

}
