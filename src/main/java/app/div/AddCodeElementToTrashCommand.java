package app.div;

import app.model10.DelimitedText;
import app.model10.MemberItemContainer;
import app.model10.ModelSession;
import app.prefs.AddCodeElementToTrashRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the addCodeElementToTrash command.
*/

public class AddCodeElementToTrashCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "addCodeElementToTrash";
/**
 * Model the decoded commands are applied to in execute; process only reads from the command
 * object.
 */
private ModelSession model;

/**
*  Constructs an AddCodeElementToTrashCommand.
*  @param model the model session
*/

public AddCodeElementToTrashCommand( ModelSession model) {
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
	// The cast assumes this processor is only registered for AddCodeElementToTrashRequest
	// commands; any other type throws ClassCastException.
	AddCodeElementToTrashRequest commandObject =
			(AddCodeElementToTrashRequest) command;
	MemberItemContainer item = commandObject.untimedWait();
	// The wire form is "parentName;itemName", with the parent first. For example, parent "Utils"
	// and item "trim" encode as "Utils;trim".
	StringBuffer sb = new StringBuffer(100);
	sb.append( item.getParent4().getName22());
	sb.append( ";");
	sb.append( item.getName22());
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
	StringBuffer sb = new StringBuffer(100);
	sb.append( arguments);
	// Tokens come off the buffer in the order process wrote them: the folder (parent) first, then
	// the name.
	String folder = DelimitedText.readToken( sb);
	String name = DelimitedText.readToken( sb);
	// The model call takes the name first and the folder second, the reverse of the wire order.
	model.connectElements( name, folder);
	// The response carries no payload. handleResponse on the sending side only acknowledges the
	// command.
	session.sendResponse( id, null);
    }
}
