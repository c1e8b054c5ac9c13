package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.TitleBodyRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uh command.
*/

public class SetHeightCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uh";
private ModelSession model;

/**
*  Constructs an SetHeightCommand.
*  @param model the model session
*/

public SetHeightCommand( ModelSession model) {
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
	TitleBodyRequest commandObject = (TitleBodyRequest) command;
	StringBuffer sb = new StringBuffer(50);
	// The wire form is "title;escapedBody". Only the body is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( DelimitedText.escape( commandObject.getBody()));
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
	// Splitting happens at the first ";", so the title must not contain ";". Any later ";"
	// characters stay in the body.
	int n = arguments.indexOf( ";");
	String title = arguments.substring( 0, n);
	String body = arguments.substring( n + 1);
	// The body is passed on unchanged. For example, "T;a;b" gives title "T" and body "a;b".
	model.getController().setBodyProperty( title, body);
	session.sendResponse( id, null);
    }
}
