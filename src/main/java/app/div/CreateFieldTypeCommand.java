/*
 * Builds and reads a four-field semicolon-delimited record for a NamedTypeNode: parent name,
 * element name, then two name fields. process takes the node from the CreateFieldTypeRequest,
 * appends each field followed by ';', marks the command sent and returns the text; handleResponse
 * only acknowledges. execute reads the parent key, key, name and generic arguments, and obtains
 * the node through the lookup's obtainComponent. It sets the name and arguments in one call and
 * adds the node under the parent key before a null reply.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.model10.NamedTypeNode;
import app.prefs.CreateFieldTypeRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateFieldTypeCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createFieldType";
	private ModelSession model = null;

	public CreateFieldTypeCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		NamedTypeNode element = ((CreateFieldTypeRequest)command).untimedWait();

		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		buf.append(element.getUmlName());
		buf.append(";");
		buf.append(element.getIdeName());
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
		// Neither token is unescaped, so the name and arguments reach setNameAndArgs exactly as
		// read.
		String genericArgs = DelimitedText.readToken(buf);

		NamedTypeNode element = model.getLookup().obtainComponent(key);
		element.setNameAndArgs(name, genericArgs);

		model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
