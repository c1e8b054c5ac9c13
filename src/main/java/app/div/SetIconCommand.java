package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.SourceDestinationRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uL command.
*/

public class SetIconCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uL";
private ModelSession model;

/**
*  Constructs an SetIconCommand.
*  @param model the model session
*/

public SetIconCommand( ModelSession model) {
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
	SourceDestinationRequest commandObject = (SourceDestinationRequest) command;
	StringBuffer sb = new StringBuffer(50);
	// The wire form is "source;escapedDestination". Only the destination is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( DelimitedText.escape( commandObject.getDestination()));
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
	// Splitting happens at the first ";", so the source must not contain ";". The destination may
	// contain ";".
	int n = arguments.indexOf( ";");
	String source = arguments.substring( 0, n);
	// The destination is passed on still escaped. For example, "a;b" moves "a" to "b".
	String destination = arguments.substring( n + 1);
	// No unescape is applied before moveElement.
	model.getController().setTypeNameProperty( source, destination);
	session.sendResponse( id, null);
    }
}
