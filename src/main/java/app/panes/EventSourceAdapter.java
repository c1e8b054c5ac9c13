package app.panes;

import java.awt.event.MouseEvent;

/**
 * A pane's event handler that hands each press, drag and release on to the shared event source;
 * after a release the pane resets what it kept of the gesture (onReset).
 */
public abstract class EventSourceAdapter implements EventHandler {

	private final EventSource source;

	protected EventSourceAdapter(EventSource source) {
		this.source = source;
	}

	public void onPress(MouseEvent e) {
		source.press(e);
	}

	public void onDrag(MouseEvent e) {
		source.drag(e);
	}

	public void onRelease(MouseEvent e) {
		source.release(e);
		onReset();
	}

	protected abstract void onReset();
}
