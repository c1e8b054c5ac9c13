package app.div;

import app.model10.ModelSession;
import app.prefs.TextRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uu command.
*/

public class DeleteFolderCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uu";
private ModelSession model;

/**
*  Constructs an DeleteFolderCommand.
*  @param model the model session
*/

public DeleteFolderCommand( ModelSession model) {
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
	TextRequest commandObject = (TextRequest) command;
	// The whole argument string is the single text from untimedWait, sent with no separator or
	// escaping.
	String s = commandObject.untimedWait();
	command.onSent();
	return s;
    }

public void handleResponse( Command command, String s) {
	command.onAcknowledged();
    }

/**
*  Executes the command.
*/

public void execute( Session session, String arguments, 
		String id) {
	// The entire argument string is handed to deleteFolder as is, including any ";" characters.
	model.getController().deactivateElement( arguments);
	// The reply has an empty payload, so the sender only marks the command acknowledged.
	session.sendResponse( id, null);
    }
}
