package app.div;

import app.model10.ModelSession;
import app.prefs.NameCountRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uq command.
*/

public class SetQueueCapacityCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uq";
private ModelSession model;

/**
*  Constructs an SetQueueCapacityCommand.
*  @param model the model session
*/

public SetQueueCapacityCommand( ModelSession model) {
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
	NameCountRequest commandObject = (NameCountRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "queue;count", with the count written as a decimal integer.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getCount());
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
	// Only the first ";" separates the fields. If it is missing, substring throws.
	int n = arguments.indexOf( ";");
	String queue = arguments.substring( 0, n);
	String s = arguments.substring( n + 1);
	// The count text must be a valid int. For example, "q;16" gives capacity 16. Non-numeric or
	// out-of-range text throws NumberFormatException and no response is sent.
	int capacity = Integer.parseInt( s);
	model.getController().setIntProperty2( queue, capacity);
	session.sendResponse( id, null);
    }
}
