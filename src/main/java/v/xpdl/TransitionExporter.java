/*
 * Converts a SequenceConnection into an XPDL Transition with an Id, From and To, an optional Name,
 * an optional Condition and documentation. From and To are the userID properties of the
 * connection's ends. addCondition chooses the condition either from the source's timer trigger or
 * from the connection's condition type.
 */
package v.xpdl;

import java.util.Collection;

import app.model.NestedNode;
import app.model.SequenceConnection;
import app.model.Activity;
import app.model.Task;
import v.model.Timer;
import app.model.ModelElement3;
import app.welbevo.writer.BaseElementWriter;
import app.xml.XmlElement;

/**
 * Exports Transition elements of the model into XPDL Transition elements. 
 * 
 */
public class TransitionExporter extends BaseElementWriter {

	/**
	 * Constructor for TransitionExporter
	 */
	public TransitionExporter() {
		super();
	}

	/*
	 * @see app.welbevo.writer.BaseElementWriter#convertElement(ModelElement3, XmlElement, java.util.Collection)
	 */
	@Override
	protected XmlElement convertElement(final ModelElement3 element, final XmlElement parent, final Collection hints) {
		XmlElement result = parent.addChild("Transition");
		SequenceConnection connection = (SequenceConnection) element;
		// An invalid user ID is passed to writeChild, and the Id attribute is still set from it.
		if (!isValidId(connection.getUserID()))
			writeChild(connection,result);
		result.setAttribute("Id",connection.getUserID());
		// A missing source or target is handed to writeChildNamed with a message, and the matching
		// attribute is left off.
		if (connection.getSource() == null)
			writeChildNamed(connection, result,  "From is required.");
		else {
			ModelElement3 fromNode = connection.getSource();
			// Events attached to a task or activity are referenced through their owner
			if ( fromNode instanceof NestedNode && (fromNode.getParent() instanceof Task || fromNode.getParent() instanceof Activity) )
				fromNode = fromNode.getParent() ;
			// Only the immediate parent is tested, so a nested node under any other kind of parent
			// keeps its own userID as From.
			result.setAttribute("From", fromNode.getModelPropertyAsString("userID") );
		}
		if (connection.getTarget() == null)
			writeChildNamed(connection, result,"To is required.");
		else
			result.setAttribute("To", connection.getTarget().getModelPropertyAsString("userID") );
		if ( isValidId( connection.getNickname() ) ) 
			result.setAttribute("Name",connection.getNickname() );
		addCondition(result, connection, connection.getConditionType(), connection.getConditionExpression());
		writeDocumentation(result,connection);
		return result;
	}

	/**
	 * Adds a Condition element to the given parent.
	 */
	private final void addCondition (final XmlElement parent, final SequenceConnection connection, final int conditionType, final String value) {
		// A transition leaving a timer event always becomes an EXCEPTION condition named by the
		// event's nickname, ignoring the condition type and expression. This matches the Deadline
		// ExceptionName written by ActivityExporter2.
		if (connection.getSource() instanceof NestedNode) {
			NestedNode nestedNode = (NestedNode) connection.getSource();
			if (nestedNode.getTrigger() instanceof Timer) {
				XmlElement condition = parent.addChild("Condition");
				condition.setAttribute("Type", "EXCEPTION");
				condition.setText(nestedNode.getNickname());
				return;
			}
		}
		// Type 0 means no Condition element at all.
		if (conditionType == 0)
			return;
		XmlElement condition = parent.addChild("Condition");
		// An expression failing isValidId leaves the condition without text, but it still gets a
		// Type.
		if ( isValidId( value) ) condition.setText( value );
		String strType;
		// Type 2 gives OTHERWISE. Type 1 and any other nonzero code, say 7, give CONDITION.
		switch (conditionType) {
			case 1: // CONDITION
				strType = "CONDITION";
				break;
			case 2: // OTHERWISE
				strType = "OTHERWISE";
				break;
			default:
				strType = "CONDITION";
				break ;
		}
		condition.setAttribute("Type", strType);
	}

}
