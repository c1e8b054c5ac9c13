/*
 * Builds and reads a thirteen-field semicolon-delimited record for a VSCodeField. process writes
 * booleans as Java's true/false text and passes the text fields through DelimitedText.escape, then
 * marks the command sent; handleResponse only acknowledges. execute reads thirteen tokens in a
 * fixed order and obtains the element through the lookup's obtainOperation. It sets each decoded
 * value and adds the element under the parent key before replying with a null payload.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.model10.VSCodeField;
import app.prefs.CreateFieldRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateFieldCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createField";
	private ModelSession model = null;

	public CreateFieldCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		VSCodeField element = ((CreateFieldRequest)command).untimedWait();
		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		// StringBuffer.append(boolean) writes the word true or false, so these two fields never
		// need escaping.
		buf.append(element.isReadOnly());
		buf.append(";");
		buf.append(element.isEnabled());
		buf.append(";");
		buf.append(element.getCodeSignature());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getStereotype()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getFlagIndex()));
		buf.append(";");
		buf.append(element.getIndex());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getValue()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getModifier()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getAlias()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getLabel()));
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
		// Tokens four and five must parse as int; otherwise parseInt throws NumberFormatException
		// before the lookup or any setter runs.
		int size = Integer.parseInt(DelimitedText.readToken(buf));
		int offset = Integer.parseInt(DelimitedText.readToken(buf));
		String label = DelimitedText.readToken(buf);
		String value = DelimitedText.readToken(buf);
		// Only the first character of the token is kept, so a token "ab" yields 'a', and an empty
		// token makes charAt(0) throw StringIndexOutOfBoundsException.
		char mod = DelimitedText.readToken(buf).charAt(0);
		// The two flags are decoded by DelimitedText.parseBoolean rather than
		// Boolean.parseBoolean, so the spellings that count as true follow that helper.
		boolean isStatic = DelimitedText.parseBoolean(DelimitedText.readToken(buf));
		boolean isAbstract = DelimitedText.parseBoolean(DelimitedText.readToken(buf));
		String typeName = DelimitedText.readToken(buf);
		String comment = DelimitedText.readToken(buf);
		char title = DelimitedText.readToken(buf).charAt(0);
		// All values are set before addElement, so the parent only receives a filled element; each
		// text token is passed through DelimitedText.unescape before it is stored.
		VSCodeField element = model.getLookup().obtainOperation(key);
		element.setNameSilently(name);
		element.setSizeSilently(size);
		element.setOffsetSilently(offset);
		element.setLabelSilently(DelimitedText.unescape(label));
		element.setValueSilently(DelimitedText.unescape(value));
		element.setModifierSilently(mod);
		element.setStaticSilently(isStatic);
		element.setAbstractSilently(isAbstract);
		element.setTypeNameSilently(DelimitedText.unescape(typeName));
		element.setDescriptorSilently(DelimitedText.unescape(comment));
		element.setStateSilently(title);
		model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
