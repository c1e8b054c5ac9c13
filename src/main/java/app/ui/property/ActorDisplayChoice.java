/*
 * Lets the property list pick how an actor is drawn: MappedChoice turns the element's stored
 * option into one of three labels, and turns a chosen label back into 0, 1 or 2.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.ElementContext;

public class ActorDisplayChoice extends MappedChoice {
	private final ElementContext element;
	private static final String labels[] =new String[]{ "Stick Man", "Box Shape with Keyword", "Box Shape with Icon" };
	private static final int[] values = new int[]{ 0, 1, 2};
	
	public ActorDisplayChoice(ElementContext element) {
		this.element = element;
	}
	
	protected String[] getLabels() {
		return labels;
	}

	
	protected int[] getValues() {
		return values;
	}

	
	protected void applyValue(int v) {
		// Recorded under the field name and int type before the setter runs, so the history entry
		// comes ahead of the change.
		CommandHistory.getInstance().record(element,"_actorDisplayOption",Integer.TYPE);
		element.setActorDisplayOption(v);
	}


	
	protected int getCurrentValue() {
		return element.getActorDisplayOption();
	}

}
