/*
 * Builds and reads a semicolon-delimited record for a VSCodeMethod. process writes fourteen
 * fields, escaping the text ones, marks the command sent and returns the text; handleResponse only
 * acknowledges. execute reads the tokens in a fixed order, and the annotation token is present
 * only when the application's default mode is not 'b'. It obtains the element through the lookup's
 * obtainAttribute, fills it and adds it under the parent key before replying with a null payload.
 */
package app.div;

import app.config.AppSettings;
import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.model10.VSCodeMethod;
import app.prefs.CreateMethodRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor to create an instance element in the model with valid keys and name.
 */
public class CreateMethodCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "createMethod";
	private ModelSession model = null;

	public CreateMethodCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		VSCodeMethod element = ((CreateMethodRequest)command).untimedWait();

		StringBuffer buf = new StringBuffer(100);
		buf.append(element.getParent4().getName22());
		buf.append(";");
		buf.append(element.getName22());
		buf.append(";");
		buf.append(element.getFlagIndex());
		buf.append(";");
		buf.append(element.getIndex());
		buf.append(";");
		buf.append(element.getKey());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getTypeName()));
		buf.append(";");
		buf.append(element.getModifier());
		buf.append(";");
		buf.append(DelimitedText.escape(element.getAlias2()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getOwnerName()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getExceptionName()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getAnnotation()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getComment()));
		buf.append(";");
		buf.append(DelimitedText.escape(element.getParameters()));
		buf.append(";");
		buf.append(element.getVisibility());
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
		int size = Integer.parseInt(DelimitedText.readToken(buf));
		int offset = Integer.parseInt(DelimitedText.readToken(buf));
		String typeName = DelimitedText.readToken(buf);
		char modifier = DelimitedText.readToken(buf).charAt(0);
		String defaultValue = DelimitedText.readToken(buf);
		String signature = DelimitedText.readToken(buf);
		String exceptions = DelimitedText.readToken(buf);
		String parameters = DelimitedText.readToken(buf);
		String comment = DelimitedText.readToken(buf);
		// annotation stays null in mode 'b'. It is read and stored only when the mode differs, so
		// the two mode checks below must stay in agreement.
		String annotation = null;
		// in mode 'b' the data carries no annotation token
		if ('b' != AppSettings.getInstance().getDefaultMode()) {
			annotation = DelimitedText.readToken(buf);
		}
		// Where the title token sits depends on the mode: it is the fourteenth token when an
		// annotation is read and the thirteenth in mode 'b'. A record laid out for the other mode
		// therefore moves this read by one token.
		char title = DelimitedText.readToken(buf).charAt(0);

		VSCodeMethod element = model.getLookup().obtainAttribute(key);
		element.setNameSilently(name);
		element.setSizeSilently(size);
		element.setOffsetSilently(offset);
		element.setTypeNameSilently(DelimitedText.unescape(typeName));
		element.setModifierSilently(modifier);
		element.setDefaultValueSilently(DelimitedText.unescape(defaultValue));
		element.setSignatureSilently(DelimitedText.unescape(signature));
		element.setExceptionName(DelimitedText.unescape(exceptions));
		element.setDocumentationSilently(DelimitedText.unescape(parameters));
		element.setDescriptorSilently(DelimitedText.unescape(comment));
		// The mode is fetched from AppSettings again here, and unescape is only reached for a
		// token that was actually read.
		if ('b' != AppSettings.getInstance().getDefaultMode()) {
			element.setAnnotationSilently(DelimitedText.unescape(annotation));
		}
		element.setStateSilently(title);
		// Every value is set before addElement, so the parent only receives a filled element;
		// setExceptionName is the one setter here without the Silently suffix.
		model.addElement(element, parentKey); // add element to model
		session.sendResponse(commandId, null);
	}
}
