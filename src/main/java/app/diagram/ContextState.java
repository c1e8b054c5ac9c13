package app.diagram;

/**
 * What a notification context had before it opened a diagram for a notification: the listener it
 * told of the diagrams it opened, given back to it afterwards.
 */
public class ContextState {

	private final DiagramChangeListener changeListener;

	public ContextState(DiagramChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public DiagramChangeListener getChangeListener() {
		return changeListener;
	}
}
