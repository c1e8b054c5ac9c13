package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.NameEnabledRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the ug command.
*/

public class SetGridEnabledCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "ug";
private ModelSession model;

/**
*  Constructs an SetGridEnabledCommand.
*  @param model the model session
*/

public SetGridEnabledCommand( ModelSession model) {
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
	NameEnabledRequest commandObject = (NameEnabledRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "owner;flag", with the boolean text produced by
	// DelimitedText.formatBoolean.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	// The encoding must match what DelimitedText.parseBoolean accepts in execute, so both sides
	// use the DelimitedText pair.
	sb.append( DelimitedText.formatBoolean( 
			commandObject.getEnabled()));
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
	// Splitting happens at the first ";". Everything after it is treated as the boolean text.
	int n = arguments.indexOf( ";");
	String owner = arguments.substring( 0, n);
	String enabledText = arguments.substring( n + 1);
	// The text is decoded with parseBoolean, the counterpart of formatBoolean used when sending.
	boolean enabled = DelimitedText.parseBoolean( 
			enabledText);
	model.getController().setFlagOff( owner, enabled);
	session.sendResponse( id, null);
    }
}
