package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.LeftRightRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uv command.
*/

public class SetGroupCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uv";
private ModelSession model;

/**
*  Constructs an SetGroupCommand.
*  @param model the model session
*/

public SetGroupCommand( ModelSession model) {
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
	LeftRightRequest commandObject = (LeftRightRequest) command;
	// The buffer starts with ";", so the encoded form is ";left;escapedRight".
	StringBuffer sb = new StringBuffer( ";");
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	// Only the right part goes through DelimitedText.escape.
	sb.append( DelimitedText.escape( commandObject.getRight()));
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
	// Splitting happens at the first ";". For ";l;r", n is 0, so key becomes "" and value becomes
	// "l;r".
	int n = arguments.indexOf( ";");
	String key = arguments.substring( 0, n);
	String value = arguments.substring( n + 1);
	// Both parts are passed on unchanged, without unescaping.
	model.getController().setTagString( key, value);
	session.sendResponse( id, null);
    }
}
