package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.PathVisibleRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the ur command.
*/

public class SetRequiredCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "ur";
private ModelSession model;

/**
*  Constructs an SetRequiredCommand.
*  @param model the model session
*/

public SetRequiredCommand( ModelSession model) {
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
	PathVisibleRequest commandObject = (PathVisibleRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "name;flag", with the boolean text produced by DelimitedText.formatBoolean.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( DelimitedText.formatBoolean( commandObject.getVisible()));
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
	// Splitting happens at the first ";". Everything after it is the boolean text.
	int n = arguments.indexOf( ";");
	String name = arguments.substring( 0, n);
	String value = arguments.substring( n + 1);
	// The text is decoded with DelimitedText.parseBoolean, the counterpart of formatBoolean on the
	// sending side.
	boolean required = DelimitedText.parseBoolean( value);
	// The parsed flag is passed to setPathVisible.
	model.getController().setFlagOn( name, required);
	session.sendResponse( id, null);
    }
}
