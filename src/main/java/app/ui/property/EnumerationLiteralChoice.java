/*
 * Switches a class node between hiding and showing all enumeration literals, stored as 0 and 1.
 * MappedChoice maps the chosen label to its value and calls applyValue with it.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.nodes.ClassNode;

public class EnumerationLiteralChoice extends MappedChoice {
	private static String[] labels ={ "Hide all", "Show all" };
	
	private static final int[] values ={ 0,1};
	


	private ClassNode element;


	public EnumerationLiteralChoice(ClassNode element) {
		this.element = element;
	}

	
	protected int getCurrentValue() {
		return element.getShowEnumerationLiteralType();
	}
	

	protected int[] getValues() {
		return values;
	}

	
	protected void applyValue(int v) {
		// Recorded under the property name and int type ahead of the setter.
		CommandHistory.getInstance().record(element,"showEnumerationLiteralType",Integer.TYPE);
		element.setShowEnumerationLiteralType(v);
		
	}


	protected String[] getLabels() {
		return labels;
	}
}
