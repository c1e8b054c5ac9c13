/*
 * Builds and reads a semicolon-delimited record for a class-like MemberItem. process takes the
 * element held by a CreateClassRequest, writes twelve fields that each end in ';', marks the
 * command sent and returns the text; handleResponse only acknowledges. execute reads twelve tokens
 * back in a fixed order and looks up the element for the key through the model's lookup. It fills
 * the element, adds it under the parent key and replies with a null payload.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.MemberItem;
import app.model10.ModelSession;
import app.prefs.CreateClassRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateClassCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createClass";
	private ModelSession model = null;

	public CreateClassCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		MemberItem element = ((CreateClassRequest)command).untimedWait();

		// Every field, including the last, is followed by ';', so the record ends with a
		// delimiter; the alias, comment, summary and label fields go through DelimitedText.escape,
		// while the other fields are appended as their plain string form.
		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		buf.append(element.getShortName());
		buf.append(";");
		buf.append(element.getFlagIndex());
		buf.append(";");
		buf.append(element.getGenericName());
		buf.append(";");
		buf.append(element.getSignature());
		buf.append(";");
		buf.append(element.getScope());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getAlias()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getComment()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getSummary()));
		buf.append(";");
		buf.append(element.getTitle());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getLabel()));
		buf.append(";");
		// onSent is reached only after the whole record is built, so a getter that throws leaves
		// the command unmarked.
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
		String shortName = DelimitedText.readToken(buf);
		// Each readToken call takes the next token from buf, so these reads must keep the record's
		// order. A non-numeric token makes parseInt throw NumberFormatException, and an empty
		// token makes charAt(0) throw StringIndexOutOfBoundsException, in both cases before the
		// model is touched.
		int modifiers = Integer.parseInt(DelimitedText.readToken(buf));
		int visibility = Integer.parseInt(DelimitedText.readToken(buf));
		char separator = DelimitedText.readToken(buf).charAt(0);
		String descriptor = DelimitedText.readToken(buf);
		String comment = DelimitedText.readToken(buf);
		String summary = DelimitedText.readToken(buf);
		char title = DelimitedText.readToken(buf).charAt(0);
		String label = DelimitedText.readToken(buf);
		// The element is fully filled before addElement, so it joins its parent only with all
		// values set; every setter here carries the Silently suffix except setModifiersNotify and
		// setSummary.
		MemberItem element = model.getLookup().obtainClass(key);
		element.setNameSilently(name);
		element.setShortNameSilently(shortName);
		element.setModifiersSilently(modifiers);
		element.setModifiersNotify(visibility);
		element.setSeparatorSilently(separator);
		element.setDescriptorSilently(DelimitedText.unescape(descriptor));
		element.setQualifiedNameSilently(DelimitedText.unescape(comment));
		element.setSummary(DelimitedText.unescape(summary));
		element.setStateSilently(title);
		element.setFullNameSilently(DelimitedText.unescape(label));
		model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
