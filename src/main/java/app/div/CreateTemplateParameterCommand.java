/*
 * Builds and reads a six-field semicolon-delimited record for a TertiaryNode. process writes the
 * parent name, two name fields, the escaped subtitle, the index and the state, each ending in ';',
 * marks the command sent and returns the text; handleResponse only acknowledges. execute reads six
 * tokens in a fixed order and obtains the node through the lookup's obtainGeneralization. It sets
 * the name, subtitle, position and state, then adds the node under the parent key before a null
 * reply.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.model10.TertiaryNode;
import app.prefs.CreateTemplateParameterRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateTemplateParameterCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createTemplateParameter";
	private ModelSession model = null;

	public CreateTemplateParameterCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		TertiaryNode element = ((CreateTemplateParameterRequest)command).untimedWait();

		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		buf.append(element.getName());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getSubtitle()));
		buf.append(";");
		buf.append(element.getIndex());
		buf.append(";");
		buf.append(element.getState());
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
		String label = DelimitedText.readToken(buf);
		int index = Integer.parseInt(DelimitedText.readToken(buf));
		// Only the first character of the last token is kept as the state, so an empty token
		// throws StringIndexOutOfBoundsException before the lookup.
		char kind = DelimitedText.readToken(buf).charAt(0);


		TertiaryNode element = model.getLookup().obtainGeneralization(key);
		element.setNameQuietly(name);
		element.setSubtitleQuietly(DelimitedText.unescape(label));
		// The parsed index is stored through setPosition, and the label is unescaped just before
		// setSubtitleQuietly.
		element.setPosition(index);
		element.setStateSilently(kind);

		model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
