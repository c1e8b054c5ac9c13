package app.div;

import app.model10.ModelSession;
import app.prefs.NameMarkerRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the us command.
*/

public class SetColumnSeparatorCommand implements
		CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "us";
private ModelSession model;

/**
*  Constructs an SetColumnSeparatorCommand.
*  @param model the model session
*/

public SetColumnSeparatorCommand( ModelSession model) {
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
	NameMarkerRequest commandObject = (NameMarkerRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "name;marker". The marker is appended as is.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getMarker());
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
	// Splitting happens at the first ";". Only the first character of the remainder is used.
	int n = arguments.indexOf( ";");
	String prefix = arguments.substring( 0, n);
	String suffix = arguments.substring( n + 1);
	// Extra characters are dropped. For example, "c;|x" uses "|". An empty remainder makes charAt
	// throw.
	char c = suffix.charAt( 0);
	model.getController().setCharValue( prefix, c);
	session.sendResponse( id, null);
    }
}
