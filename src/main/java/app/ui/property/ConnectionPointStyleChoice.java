/*
 * Sets a diagram's connection-point style, with Round the Shape as 0 and Follow Center as 1,
 * through MappedChoice's label-to-value lookup. Both constructors store their argument as a
 * Diagram2.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;

public class ConnectionPointStyleChoice extends MappedChoice {
	private static final String[] labels = {"Round the Shape","Follow Center"};
	private static final int[] values = {0,1};
	private Diagram2 element;
	public ConnectionPointStyleChoice(Diagram2 e){
		this.element=e;
	}
	public ConnectionPointStyleChoice(ClassDiagramUI e){
		this.element=e;
	}
	protected void applyValue(int v) {
		// Recorded under the property name and int type before the setter runs.
		CommandHistory.getInstance().record(element,"connectionPointStyle",Integer.TYPE);
		element.setConnectionPointStyle(v);
	}
	protected int getCurrentValue() {
		return element.getConnectionPointStyle();
	}
	protected String[] getLabels() {
		return labels;
	}
	protected int[] getValues() {
		return values;
	}

}
