package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.PathTypeRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uy command.
*/

public class SetPriorityCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uy";
private ModelSession model;

/**
*  Constructs an SetPriorityCommand.
*  @param model the model session
*/

public SetPriorityCommand( ModelSession model) {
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
	PathTypeRequest commandObject = (PathTypeRequest) command;
	// The buffer starts with ";", so the encoded form is ";path;escapedType".
	StringBuffer sb = new StringBuffer( ";");
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	// Only the type is escaped with DelimitedText.escape.
	sb.append( DelimitedText.escape( commandObject.getType()));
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
	// Splitting happens at the first ";". With the leading ";" written by process, key becomes ""
	// and value holds the rest.
	int n = arguments.indexOf( ";");
	String key = arguments.substring( 0, n);
	String value = arguments.substring( n + 1);
	// Both fields are passed on unchanged, without unescaping.
	model.getController().setQualifierProperty( key, value);
	session.sendResponse( id, null);
    }
}
