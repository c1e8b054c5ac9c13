package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.LabelTextRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uE command.
*/

public class SetEndpointCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uE";
private ModelSession model;

/**
*  Constructs an SetEndpointCommand.
*  @param model the model session
*/

public SetEndpointCommand( ModelSession model) {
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
	LabelTextRequest commandObject = (LabelTextRequest) command;
	StringBuffer sb = new StringBuffer(50);
	// The wire form is "label;escapedText". Only the text is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( DelimitedText.escape( commandObject.getText()));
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
	// Splitting happens at the first ";", so the label itself must not contain ";".
	int n = arguments.indexOf( ";");
	String label = arguments.substring( 0, n);
	// The text is passed on as received. No unescape is done here.
	String text = arguments.substring( n + 1);
	// For example, "L;hello" sets label "L" to "hello".
	model.getController().setVisibilityString( label, text);
	session.sendResponse( id, null);
    }
}
