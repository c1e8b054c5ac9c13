package app.split;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;

import app.view.DiagramNode;
import app.model.ModelElement3;

/**
 * Callbacks and queries a draggable pane delegates to for activation, mouse input, autoscroll and
 * drop handling.
 */
public interface PaneEventHandler {

	void onActivate();

	/** The pane's content changed (rows added, removed or resized), so what shows it lays out again. */
	void contentChanged();

	/**
	 * Show contextual menu
	 * @param component JComponent
	 * @param x mouse x position
	 * @param y mouse y position
	 */
	void showPopup(Component component, int x, int y);

	/**
	 * Called when the mouse enters the pane
	 * @param e MouseEvent
	 */
	void onMouseEntered(MouseEvent e);

	/**
	 * Called when the mouse exits the pane
	 * @param e MouseEvent
	 */
	void onMouseExited(MouseEvent e);

	void onDeactivate();

	void onReset();
	
	void onFinish();

	/**
	 * Retrieve property
	 * @param key type String
	 * @param defaultValue type Object
	 * @return property (Object)
	 */
	Object getProperty(String key, Object defaultValue);

	/**
	 * Called when the mouse is pressed on the pane
	 * @param e MouseEvent
	 */
	void onMousePressed(MouseEvent e);

	/**
	 * Called when the mouse is dragged on the pane
	 * @param e MouseEvent
	 */
	void onMouseDragged(MouseEvent e);

	/**
	 * Called when the mouse is released on the pane
	 * @param e MouseEvent
	 */
	void onMouseReleased(MouseEvent e);
	
	/**
	 * Whether the pane may be dragged.
	 */
	boolean isDraggable();

	/**
	 * Returns the paints used for this pane.
	 * 
	 * @return the paints
	 */
	PaintPair getPaints();

	void onUpdate();

	/**
	 * Handles autoscrolling
	 * @param cursorLocation the cursor's location
	 */
	void onAutoscroll(Point cursorLocation);
	
	/**
	 * Returns the margins used for autoscrolling
	 * @return margins
	 */
	Insets getAutoscrollInsets();

	/**
	 * @return boolean
	 */
	boolean isAccepting();

	/**
	 * Checks whether pane is in a locked state
	 * @return boolean
	 */
	boolean isLocked();

	/**
	 * Called to determine whether a model element can be dropped
	 * @param modelDroppingElement the model element being dragged
	 * @param modelDropTargetElement the diagram node of the drop target
	 * @return boolean
	 */
	boolean canDrop(ModelElement3 modelDroppingElement, DiagramNode modelDropTargetElement);

	void onDrop();

	/** Shows the pane's content again; the host does it as on any update. */
	default void refresh() {
		onUpdate();
	}
}
