package app.div;

import app.model10.ModelSession;
import app.prefs.NameLengthRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the um command.
*/

public class SetMarginCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "um";
private ModelSession model;

/**
*  Constructs an SetMarginCommand.
*  @param model the model session
*/

public SetMarginCommand( ModelSession model) {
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
	NameLengthRequest commandObject = (NameLengthRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "name;length", with the length written as a decimal int.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getLength());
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
	String s = arguments.substring( n + 1);
	// The text must parse as an int. For example, "box;8" gives margin 8. Otherwise
	// NumberFormatException is thrown before any response is sent.
	int margin = Integer.parseInt( s);
	model.getController().setIntProperty( name, margin);
	session.sendResponse( id, null);
    }
}
