/*
 * Ties a component's display option to four labels through MappedChoice. The current integer is
 * looked up in values to find its label, and a chosen label is turned back into 0 to 3 and passed
 * to applyValue.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import generated.ComponentOptions;

/** drop down menu to select Component options such as Keyword and Icon **/
public class ComponentOptionChoice extends MappedChoice {
	private static final String[] labels = 
		{ "Keyword", "Icon", "Keyword and Icon","None"};
	private static final int[] values = 
		{ 0,1,2,3};

	private final ComponentOptions element;


	public ComponentOptionChoice(ComponentOptions element) {
		this.element = element;
	}

	
	protected int getCurrentValue() {
		return element.getComponentOption();
	}

	
	protected void applyValue(int v) {
		// Recorded under _showComponentOption with the int type before the setter changes the
		// option.
		CommandHistory.getInstance().record(element,"_showComponentOption",Integer.TYPE);
		element.setComponentOption(v);
	}


	protected String[] getLabels() {
		return labels;
	}


	protected int[] getValues() {
		return values;
	}
}
