package app.div;

import app.model10.ModelSession;
import app.prefs.ThreePartRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
*  This class is responsible for handling the uw command.
*/

public class AddMappingCommand implements CommandProcessor2 {

/**
*  Holds the name of the command.
*/

public static final String COMMAND_NAME = "uw";
private ModelSession model;

/**
*  Constructs an AddMappingCommand.
*  @param model the model session
*/

public AddMappingCommand( ModelSession model) {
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
	ThreePartRequest commandObject = (ThreePartRequest) command;
	StringBuffer sb = new StringBuffer(100);
	// The wire form is "first;second;third". None of the fields is escaped.
	sb.append( commandObject.untimedWait());
	sb.append( ";");
	sb.append( commandObject.getSecond());
	sb.append( ";");
	sb.append( commandObject.getThird());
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
	// Two successive splits are used. The first ";" ends keyName and the next ";" ends mapping.
	int n = arguments.indexOf( ";");
	String keyName = arguments.substring( 0, n);
	String s = arguments.substring( n + 1);
	// If the second ";" is missing, indexOf returns -1 and substring throws.
	n = s.indexOf( ";");
	String mapping = s.substring( 0, n);
	// The symbol keeps any later ";" characters. For example, "k;m;s;t" gives keyName "k", mapping
	// "m" and symbol "s;t".
	String symbol = s.substring( n + 1);
	model.getController().setPairProperty( keyName, mapping, symbol);
	session.sendResponse( id, null);
    }
}
