/*
 * Builds and reads an eleven-field semicolon-delimited record for an IndexedNode. process writes
 * names, indexes, escaped text fields and the state, each ending in ';', marks the command sent
 * and returns the text; handleResponse only acknowledges. execute reads eleven tokens in a fixed
 * order and obtains the node through the lookup's obtainAssociation. It sets each value with the
 * Quietly setters, setIndexRaw or setDescriptorSilently/setStateSilently, then adds the node under
 * the parent key before a null reply.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.IndexedNode;
import app.model10.ModelSession;
import app.prefs.CreateParameterRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateParameterCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createParameter";
	private ModelSession model = null;

	public CreateParameterCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		IndexedNode element = ((CreateParameterRequest)command).untimedWait();

		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		buf.append(element.getName());
		buf.append(";");
		buf.append(element.getIndex());
		buf.append(";");
		buf.append(element.getFlagIndex());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getTypeName()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getLabelText()));
		buf.append(";");
		// The eighth field comes from findIndex, not from the getIndex value written in the fourth
		// field.
		buf.append(element.findIndex());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getStereotype()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getAlias()));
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
		// Tokens four, five and eight are parsed as int: for a record starting "p;k;n;2;1;" index
		// is 2 and order is 1, and any non-numeric one throws NumberFormatException before the
		// lookup runs.
		int index = Integer.parseInt(DelimitedText.readToken(buf));
		int order = Integer.parseInt(DelimitedText.readToken(buf));
		String subkey = DelimitedText.readToken(buf);
		String subname = DelimitedText.readToken(buf);
		int modifier = Integer.parseInt(DelimitedText.readToken(buf));
		String text = DelimitedText.readToken(buf);
		String description = DelimitedText.readToken(buf);
		char title = DelimitedText.readToken(buf).charAt(0);

		// The subkey and subname tokens are unescaped into the caption and the label, and the
		// modifier number is stored through setIndexRaw rather than a Quietly setter.
		IndexedNode element = model.getLookup().obtainAssociation(key);
		element.setNameQuietly(name);
		element.setPositionQuietly(index);
		element.setLevelQuietly(order);
		element.setCaptionQuietly(DelimitedText.unescape(subkey));
		element.setLabelQuietly(DelimitedText.unescape(subname));
		element.setIndexRaw(modifier);
		element.setTextQuietly(DelimitedText.unescape(text));
		element.setDescriptorSilently(DelimitedText.unescape(description));
		element.setStateSilently(title);
		model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
