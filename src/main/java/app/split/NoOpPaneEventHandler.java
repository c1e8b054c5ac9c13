/*
 * Implements every PaneEventHandler callback as doing nothing, for panes that need a handler but
 * no behaviour. Queries give fixed answers: draggable, not accepting, not locked, no drop allowed,
 * and property lookups return the supplied default.
 */
package app.split;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;

import app.view.DiagramNode;
import app.model.ModelElement3;

public class NoOpPaneEventHandler implements PaneEventHandler {

	@Override
	public void onActivate() {}

	@Override
	public void showPopup(Component component, int x, int y) {}

	@Override
	public void onMouseEntered(MouseEvent e) {}

	@Override
	public void onMouseExited(MouseEvent e) {}

	@Override
	public void onDeactivate() {}

	@Override
	public void onReset() {}

	@Override
	public void contentChanged() {}

	@Override
	public void onFinish() {}

	@Override
	public Object getProperty(String key, Object defaultValue) {return defaultValue;}

	@Override
	public void onMousePressed(MouseEvent e) {}

	@Override
	public void onMouseDragged(MouseEvent e) {}

	@Override
	public void onMouseReleased(MouseEvent e) {}

	@Override
	public boolean isDraggable() {
		return true;
	}

	@Override
	public PaintPair getPaints() {
		return null;
	}

	@Override
	public void onUpdate() {}

	@Override
	public void onAutoscroll(Point cursorLocation) {}

	@Override
	public Insets getAutoscrollInsets() {
		// DraggablePane.getAutoscrollInsets passes this null on unchanged, because it substitutes
		// zero insets only when the handler itself is null.
		return null;
	}

	@Override
	public boolean isAccepting() {
		return false;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public boolean canDrop(ModelElement3 modelDroppingElement, DiagramNode modelDropTargetElement) {
		return false;
	}

	@Override
	public void onDrop() {}

}
