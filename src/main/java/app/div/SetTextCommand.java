package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.KindValueRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the ut command.
*/

public class SetTextCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "ut";
private ModelSession model;

/**
*  Constructs an SetTextCommand.
*  @param model the model session
*/

public SetTextCommand( ModelSession model) {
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
	KindValueRequest commandObject = (KindValueRequest) command;
	StringBuffer sb = new StringBuffer(50);
	// The wire form is "kind;escapedValue". Only the value is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( DelimitedText.escape( commandObject.getValue()));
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
	// Splitting happens at the first ";", so the kind must not contain ";".
	int n = arguments.indexOf( ";");
	String kind = arguments.substring( 0, n);
	// The value is passed on still escaped. For example, "k;v" gives kind "k" and value "v".
	String value = arguments.substring( n + 1);
	// No unescape is applied before setText.
	model.getController().setNameProperty( kind, value);
	session.sendResponse( id, null);
    }
}
