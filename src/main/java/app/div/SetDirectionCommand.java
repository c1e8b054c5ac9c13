package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.KeyValueRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uD command.
*/

public class SetDirectionCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uD";
private ModelSession model;

/**
*  Constructs an SetDirectionCommand.
*  @param model the model session
*/

public SetDirectionCommand( ModelSession model) {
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
	KeyValueRequest commandObject = (KeyValueRequest) command;
	StringBuffer sb = new StringBuffer(50);
	// The wire form is "key;escapedValue". Only the value is escaped.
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
	// Splitting happens at the first ";", so an escaped value is taken whole even if it contains
	// further ";" characters.
	int n = arguments.indexOf( ";");
	String key = arguments.substring( 0, n);
	// The value is passed on still escaped. For example, "k;v" gives key "k" and value "v".
	String value = arguments.substring( n + 1);
	// No unescape is applied before setKeyValue.
	model.getController().setMultiplicityProperty( key, value);
	session.sendResponse( id, null);
    }
}
