package app.div;

import app.model10.ModelSession;
import app.prefs.PrefixSuffixRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the un command.
*/

public class SetNameCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "un";
private ModelSession model;

/**
*  Constructs an SetNameCommand.
*  @param model the model session
*/

public SetNameCommand( ModelSession model) {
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
	PrefixSuffixRequest commandObject = (PrefixSuffixRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "prefix;suffix". Neither field is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getSuffix());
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
	// Splitting happens at the first ";", so any further ";" characters end up in the suffix.
	int n = arguments.indexOf( ";");
	String prefix = arguments.substring( 0, n);
	// For example, "pre;s;x" gives prefix "pre" and suffix "s;x".
	String suffix = arguments.substring( n + 1);
	// Both parts are passed on unchanged.
	model.getController().setStringProperty( prefix, suffix);
	session.sendResponse( id, null);
    }
}
