/*
 * Sets whether an activity diagram shows partition headers. Auto, Always Show and Always Hide map
 * to 0, 1 and 2 by position, and MappedChoice turns a picked label into its number for applyValue.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.view.ActivityDiagramUI;

public class PartitionHeaderChoice extends MappedChoice {
	private static final String[] labels = { "Auto", "Always Show", "Always Hide" };
	private static final int[] values = { 0, 1, 2 };
	
	private ActivityDiagramUI element;


	public PartitionHeaderChoice(ActivityDiagramUI element) {
		this.element = element;
	}


	
	protected int getCurrentValue() {
		return element.getShowPartitionHeader();
	}


	
	protected void applyValue(int v) {
		CommandHistory.getInstance().record(element,"showPartitionHeader",Integer.TYPE);
		element.setShowPartitionHeader(v);
	}


	protected String[] getLabels() {
		return labels;
	}


	protected int[] getValues() {
		return values;
	}
}
