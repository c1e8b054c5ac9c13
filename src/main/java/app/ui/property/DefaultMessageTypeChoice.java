/*
 * Passes a component's default message type through as plain text. The stored string is shown
 * directly, and a chosen string is stored unchanged after an undo record, with no label-to-number
 * mapping.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.ComponentDescriptor;

public class DefaultMessageTypeChoice extends ChoiceModel {
	private ComponentDescriptor element;

	public DefaultMessageTypeChoice(ComponentDescriptor e) {
		this.element = e;
	}

	private static String[] labels = { "Unspecified", "Call"};

	
	public String getValue() {
		return element.getDefaultMessageType();
	}

	
	public void setValue(String s) {
		CommandHistory.getInstance().record(element,"defaultMessageType",String.class);
		element.setDefaultMessageType(s);
	}

	public String[] getChoices() {		
		return labels;
	}
}
