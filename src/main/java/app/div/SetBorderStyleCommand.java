package app.div;

import app.model10.ModelSession;
import app.prefs.NameCodeRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uz command.
*/

public class SetBorderStyleCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uz";
private ModelSession model;

/**
*  Constructs an SetBorderStyleCommand.
*  @param model the model session
*/

public SetBorderStyleCommand( ModelSession model) {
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
	NameCodeRequest commandObject = (NameCodeRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "name;code". The code is appended as is.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getCode());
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
	// Splitting happens at the first ";". Only the character right after it is read.
	int n = arguments.indexOf( ";");
	String name = arguments.substring( 0, n);
	// Any characters after the first one following ";" are ignored. Nothing after ";" makes charAt
	// throw StringIndexOutOfBoundsException.
	char style = arguments.charAt( n + 1);
	model.getController().setCharProperty( name, style);
	session.sendResponse( id, null);
    }
}
