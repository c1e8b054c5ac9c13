/*
 * Applies the member-visibility labels to a class node's operations, mapping Hide all, Show all
 * and Show public only to 0, 1 and 2, with an undo record before each change.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.nodes.ClassNode;

public class OperationVisibilityChoice extends MemberVisibilityChoice {
	private static final int[] values ={ 0,1,2};
	
	public OperationVisibilityChoice( ClassNode e) {
		super(e);
	}
	
	protected int getCurrentValue() {
		return element.getShowOperationType();
	}
	
	protected int[] getValues() {
		return values;
	}

	
	protected void applyValue(int v) {
		CommandHistory.getInstance().record(element,"showOperationType",Integer.TYPE);
		element.setShowOperationType(v);
		
	}
	
}
