package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.TextPairRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the ua command.
*/

public class AddArrowCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "ua";
private ModelSession model;

/**
*  Constructs an AddArrowCommand.
*  @param model the model session
*/

public AddArrowCommand( ModelSession model) {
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
	TextPairRequest commandObject = (TextPairRequest) command;
	// The buffer starts with ";", so the encoded form is ";first;escapedSecond".
	StringBuffer sb = new StringBuffer( ";");
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	// Only the second part goes through DelimitedText.escape.
	sb.append( DelimitedText.escape( commandObject.getSecond()));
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
	// Splitting happens at the first ";". For ";x;y", n is 0, so first becomes "" and second
	// becomes "x;y".
	int n = arguments.indexOf( ";");
	String first = arguments.substring( 0, n);
	String second = arguments.substring( n + 1);
	// Both parts are passed on unchanged. No unescape happens here.
	model.getController().setTypeString( first, second);
	session.sendResponse( id, null);
    }
}
