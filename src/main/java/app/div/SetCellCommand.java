package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.DualTextSetting;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uc command.
*/

public class SetCellCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uc";
private ModelSession model;

/**
*  Constructs an SetCellCommand.
*  @param model the model session
*/

public SetCellCommand( ModelSession model) {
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
	DualTextSetting commandObject = (DualTextSetting) command;
	// The buffer starts with ";", so the encoded form is ";first;escapedSecond".
	StringBuffer sb = new StringBuffer( ";");
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	// Only the second text is escaped with DelimitedText.escape. The first is sent as returned.
	sb.append( DelimitedText.escape( commandObject.getSecondText()));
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
	// Splitting happens at the first ";". With the leading ";" written by process, n is 0, row
	// becomes "" and content is everything after it.
	int n = arguments.indexOf( ";");
	String row = arguments.substring( 0, n);
	String content = arguments.substring( n + 1);
	// Content is passed on as received. No unescape happens in this method.
	model.getController().setOwnerProperty( row, content);
	session.sendResponse( id, null);
    }
}
