/*
 * Builds and reads a semicolon-delimited record for a package SimpleNode. process writes six
 * fields, escaping the label and base name, marks the command sent and returns the text;
 * handleResponse only acknowledges. execute reads seven tokens in a fixed order and obtains the
 * node through the lookup's obtainPackage. It sets the name, description, descriptor, state and
 * display name, then adds the node under the parent key before a null reply.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.model10.SimpleNode;
import app.prefs.CreatePackageRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreatePackageCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createPackage";
	private ModelSession model = null;

	public CreatePackageCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		SimpleNode element = ((CreatePackageRequest)command).untimedWait();
		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		buf.append(element.getIndex());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getLabel9()));
		buf.append(";");
		buf.append(element.getAlias());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getBaseName()));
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
		String description = DelimitedText.readToken(buf);
		String displayName = DelimitedText.readToken(buf);
		// Only the first character of the sixth token is kept as the state, and an empty token
		// makes charAt(0) throw before the node is obtained.
		char title = DelimitedText.readToken(buf).charAt(0);
		String caption = DelimitedText.readToken(buf);
		SimpleNode element = model.getLookup().obtainPackage(key);
		element.setNameQuietly(name);
		// The description is unescaped before it is stored.
		element.setDescription(DelimitedText.unescape(description));
		element.setDescriptorSilently(DelimitedText.unescape(displayName));
		element.setStateSilently(title);
		// The token read into caption, not the one named displayName, is what reaches
		// setDisplayName; displayName goes to setDescriptorSilently above.
		element.setDisplayName(DelimitedText.unescape(caption));
		model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
