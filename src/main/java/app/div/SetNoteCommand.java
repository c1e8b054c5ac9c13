package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.OwnerLabelRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uM command.
*/

public class SetNoteCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uM";
private ModelSession model;

/**
*  Constructs an SetNoteCommand.
*  @param model the model session
*/

public SetNoteCommand( ModelSession model) {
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
	OwnerLabelRequest commandObject = (OwnerLabelRequest) command;
	StringBuffer sb = new StringBuffer(50);
	// The wire form is "owner;escapedLabel". Only the label is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( DelimitedText.escape( commandObject.getLabel()));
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
	// Splitting happens at the first ";", so the item must not contain ";".
	int n = arguments.indexOf( ";");
	String item = arguments.substring( 0, n);
	// The text is passed on still escaped. For example, "i;x;y" gives item "i" and text "x;y".
	String text = arguments.substring( n + 1);
	// No unescape is applied before setNote.
	model.getController().setDocString( item, text);
	session.sendResponse( id, null);
    }
}
