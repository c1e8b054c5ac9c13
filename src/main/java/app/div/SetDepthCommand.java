package app.div;

import app.model10.ModelSession;
import app.prefs.OwnerTargetRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uf command.
*/

public class SetDepthCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uf";
private ModelSession model;

/**
*  Constructs an SetDepthCommand.
*  @param model the model session
*/

public SetDepthCommand( ModelSession model) {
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
	OwnerTargetRequest commandObject = (OwnerTargetRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "owner;target". Neither field is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getTarget());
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
	// Only the first ";" separates the fields. A missing ";" makes substring throw.
	int n = arguments.indexOf( ";");
	String name = arguments.substring( 0, n);
	// The second field is passed on as text, not parsed. For example, "x;3" gives name "x" and
	// level "3".
	String level = arguments.substring( n + 1);
	// The model call receives both fields unchanged.
	model.getController().setFlagString( name, level);
	session.sendResponse( id, null);
    }
}
