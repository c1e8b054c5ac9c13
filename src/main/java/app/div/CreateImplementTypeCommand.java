/*
 * Builds and reads a six-field semicolon-delimited record for an InstanceTypeNode. process appends
 * the parent name, the name, two name fields, the ticket and the kind, each ending in ';', marks
 * the command sent and returns the text; handleResponse only acknowledges. execute reads six
 * tokens and obtains the node through the lookup's obtainSequence. It sets the name with its type
 * arguments, the value and the index, then adds the node under the parent key and replies with a
 * null payload.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.InstanceTypeNode;
import app.model10.ModelSession;
import app.prefs.CreateImplementTypeRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateImplementTypeCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createImplementType";
	private ModelSession model = null;

	public CreateImplementTypeCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		InstanceTypeNode element = ((CreateImplementTypeRequest)command).untimedWait();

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
		// The fifth and sixth tokens must both parse as int: for a record ending in ";3;0;" value
		// is 3 and index is 0, and a non-numeric token throws before the node is obtained.
		int value = Integer.parseInt(DelimitedText.readToken(buf));
		int index = Integer.parseInt(DelimitedText.readToken(buf));

		InstanceTypeNode element = this.model.getLookup().obtainSequence(key);
		element.setNameAndArgs(name, typeArgs);
		element.setValueSilently(value);
		element.setIndexSilently(index);

		this.model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
