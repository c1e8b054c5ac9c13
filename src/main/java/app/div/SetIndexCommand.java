package app.div;

import app.model10.ModelSession;
import app.prefs.NameIndexRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the ui command.
*/

public class SetIndexCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "ui";
private ModelSession model;

/**
*  Constructs an SetIndexCommand.
*  @param model the model session
*/

public SetIndexCommand( ModelSession model) {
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
	NameIndexRequest commandObject = (NameIndexRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "name;index", with the index written as a decimal int.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getIndex());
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
	// The index must parse as an int. For example, "col;2" gives index 2. Bad text throws
	// NumberFormatException and no response is sent.
	int index = Integer.parseInt( s);
	model.getController().setOrdinalProperty( name, index);
	session.sendResponse( id, null);
    }
}
