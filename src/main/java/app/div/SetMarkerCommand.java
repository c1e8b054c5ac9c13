package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.GroupItemRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uT command.
*/

public class SetMarkerCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uT";
private ModelSession model;

/**
*  Constructs an SetMarkerCommand.
*  @param model the model session
*/

public SetMarkerCommand( ModelSession model) {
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
	GroupItemRequest commandObject = (GroupItemRequest) command;
	StringBuffer sb = new StringBuffer(50);
	// The wire form is "group;escapedItem". Only the item is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( DelimitedText.escape( commandObject.getItem()));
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
	// Splitting happens at the first ";", so the reference must not contain ";".
	int n = arguments.indexOf( ";");
	String ref = arguments.substring( 0, n);
	// The content is passed on unchanged. For example, "r;a;b" gives ref "r" and content "a;b".
	String content = arguments.substring( n + 1);
	// No unescape is applied before setMarker.
	model.getController().setRoleString( ref, content);
	session.sendResponse( id, null);
    }
}
