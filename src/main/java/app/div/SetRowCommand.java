package app.div;

import app.model10.ModelSession;
import app.prefs.ScopeContentRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the up command.
*/

public class SetRowCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "up";
private ModelSession model;

/**
*  Constructs an SetRowCommand.
*  @param model the model session
*/

public SetRowCommand( ModelSession model) {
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
	ScopeContentRequest commandObject = (ScopeContentRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "scope;content". Neither field is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getContent());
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
	// Splitting happens at the first ";", so the scope must not contain ";".
	int n = arguments.indexOf( ";");
	String scope = arguments.substring( 0, n);
	// The content keeps any later ";" characters. For example, "s;a;b" gives content "a;b".
	String content = arguments.substring( n + 1);
	// Both fields are passed on unchanged.
	model.getController().setReferenceProperty( scope, content);
	session.sendResponse( id, null);
    }
}
