package app.div;

import app.model10.ModelSession;
import app.prefs.NamedValueRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the ul command.
*/

public class SetPairValueCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "ul";
private ModelSession model;

/**
*  Constructs an SetPairValueCommand.
*  @param model the model session
*/

public SetPairValueCommand( ModelSession model) {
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
	// The wire form is "name;value". The first field is whatever untimedWait returns.
	NamedValueRequest commandObject = (NamedValueRequest) command;
	StringBuffer sb = new StringBuffer(100);
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	// The value is appended unescaped. A ";" inside it still lands in the value on decode, because
	// execute splits only at the first ";".
	sb.append( commandObject.getValue());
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
	// Only the first ";" separates the fields. If there is no ";", indexOf returns -1 and
	// substring throws StringIndexOutOfBoundsException.
	int n = arguments.indexOf( ";");
	String name = arguments.substring( 0, n);
	// For example, "a;b;c" gives name "a" and value "b;c".
	String value = arguments.substring( n + 1);
	model.getController().linkTarget( name, value);
	session.sendResponse( id, null);
    }
}
