package app.div;

import app.model10.ModelSession;
import app.model10.VSCodeMethod;
import app.prefs.NameValueFlagRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uj command.
*/

public class SetJoinTypeCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uj";
private ModelSession model;

/**
*  Constructs an SetJoinTypeCommand.
*  @param model the model session
*/

public SetJoinTypeCommand( ModelSession model) {
	super();
	this.model = model;
    }

public String getKey() {
	return COMMAND_NAME;
    }

/**
*  Encodes the command's arguments and marks it as sent.
*/

public String process( Command command) {
	NameValueFlagRequest commandObject = (NameValueFlagRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "name;value;flag", three fields separated by ";". None of them is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getValue());
	sb.append( ";");
	sb.append( commandObject.getFlag());
	command.onSent();
	return sb.toString();
    }

public void handleResponse( Command command, String s) {
	command.onAcknowledged();
    }

/**
*  Executes the command.
*/

public void execute( Session session, String arguments, 
		String id) {
	int n = arguments.indexOf( ";");
	String name = arguments.substring( 0, n);
	String s = arguments.substring( n + 1);
	// The second split runs on the remainder. For "n;v;P", the name is "n", s is "v;P", and the
	// value is "v".
	n = s.indexOf( ";");
	String value = s.substring( 0, n);
	// Only the first character after the second ";" is used as the flag. An empty flag makes
	// charAt throw.
	char c = s.substring( n + 1).charAt( 0);
	// findElement's result is used without a null check, so the name must refer to an existing
	// element.
	VSCodeMethod container =
			model.getController().getElementLookup().obtainAttribute( name);
	// The visibility is set on the container before addElement, so the element is added under the
	// updated setting.
	container.setStateSilently( c);
	model.getController().addChildElement( value, container);
	session.sendResponse( id, null);
    }
}
