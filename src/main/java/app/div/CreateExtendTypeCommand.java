/*
 * Builds and reads a six-field semicolon-delimited record for an ExtendedEntry link. process
 * appends the parent name, the name, two name fields, the ticket and the kind, each ending in ';',
 * marks the command sent and returns the text; handleResponse only acknowledges. execute reads six
 * tokens, obtains the entry through the lookup's obtainLink, and sets the name with its type
 * arguments, the index and the level. It then adds the entry under the parent key before a null
 * reply.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ExtendedEntry;
import app.model10.ModelSession;
import app.prefs.CreateExtendTypeRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateExtendTypeCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createExtendType";
	private ModelSession model = null;

	public CreateExtendTypeCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		ExtendedEntry element = ((CreateExtendTypeRequest)command).untimedWait();

		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		buf.append(element.getUmlName());
		buf.append(";");
		buf.append(element.getIdeName());
		buf.append(";");
		buf.append(element.getTicket());
		buf.append(";");
		buf.append(element.getKind());
		buf.append(";");
		command.onSent();
		return buf.toString();
	}

	@Override
	public void handleResponse(Command command, String formData) {
		command.onAcknowledged();
	}

	@Override
	public void execute(Session session, String commandData, String commandId) {
		StringBuffer buf = new StringBuffer(commandData);
		String parentKey = DelimitedText.readToken(buf); // extract the key
		String key = DelimitedText.readToken(buf); // extract the key
		String name = DelimitedText.readToken(buf);
		String typeArgs = DelimitedText.readToken(buf);
		int index = Integer.parseInt(DelimitedText.readToken(buf));
		// This int local is named model and hides the ModelSession field, so every later use of
		// the session has to go through this.model; a bare model below refers to this number.
		int model = Integer.parseInt(DelimitedText.readToken(buf));

		ExtendedEntry element = this.model.getLookup().obtainLink(key);
		element.setNameAndArgs(name, typeArgs);
		element.setIndexQuietly(index);
		element.setLevelQuietly(model);

		this.model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
