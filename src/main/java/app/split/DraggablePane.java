package app.split;

import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import app.view.DiagramNode;

/**
 * Component that routes popups, hover and autoscroll to a handler, which may be null.
 */
public abstract class DraggablePane extends JComponent implements Autoscroll {

	/**
	 * Force the pane to hit-test regardless of the active state
	 */
	public static boolean forceHit = false;

	private boolean active = false;
	public PaneEventHandler handler;
	private MouseListener mouseListener;

	public PaneEventHandler getHandler(){
		return handler;
	}
	/**
	 * Constructor
	 * @param handler PaneEventHandler
	 */
	public DraggablePane(PaneEventHandler handler) {
		this.handler = handler;
		mouseListener = new PaneMouseAdapter(this);
		addMouseListener(mouseListener);
	}

	/**
	 * Shows context menu
	 * @param e MouseEvent triggering menu
	 */
	protected void handlePopup(MouseEvent e) {
		if(handler!=null && e.isPopupTrigger()){
			handler.showPopup(e.getComponent(), e.getX(), e.getY());
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isActive() {
		return active;
	}

	/**
	 * Returns true if the point falls within the bounds of the pane.
	 * Only hits when {@link #forceHit} is true or this pane is active,
	 * and the handler is not locked.
	 * 
	 * @param x x location
	 * @param y y location
	 * @return whether the point is contained
	 */  
	@Override
	public boolean contains(int x, int y) {
		// No hit unless forced or active; when hit-testable, a locked handler also blocks hits,
		// and a null handler does not.
		return ((forceHit || active)?(handler==null||!handler.isLocked())&&super.contains(x, y):false);
	}
	
	public abstract void setView(DiagramNode nodeOrNull);
	
	public abstract DiagramNode getView();

	public void setScale(double scale) {
		this.scale = scale;
	}
	
	public double getScale() {
		return scale;
	}
	
	/**
	 * After dispose the handler is null, so all delegated calls become no-ops.
	 */
	public void dispose(){
		// clear delegate
		handler = null;
		
		// destroy listeners, in reverse order of instantiation
		removeMouseListener(mouseListener);
		mouseListener = null;
	}
	
    @Override
	public final Insets getAutoscrollInsets() {
        Insets insets;
        // Insets are zero without a handler; with one, whatever it returns is passed through.
        if(handler!=null){
        	insets = handler.getAutoscrollInsets();
        }
        else{
            insets = new Insets(0, 0, 0, 0);
        }
		return insets;
	}
	
	@Override
	public final void autoscroll(Point cursorLocation) {
    	// Autoscroll is forwarded only when a layered pane exists, and the point is converted into
    	// its coordinates first.
    	if(handler!=null){
            JLayeredPane p = getLayeredPane();
            if(p!=null){
                cursorLocation = SwingUtilities.convertPoint(this, cursorLocation, p);
            	handler.onAutoscroll(cursorLocation);
            }
    	}
	}
	
	/**
	 * Retrieves layered pane containing this pane
	 * @return JLayeredPane
	 */
	protected JLayeredPane getLayeredPane() {
		return null;
	}

	private double scale = 1.0;
	
	/**
	 * Return result of super.contains
	 * @param x x coordinate
	 * @param y y coordinate
	 * @return contains result
	 */
	public final boolean containsSuper(int x, int y){
		// Plain bounds test, bypassing the active and lock checks.
		return super.contains(x, y);
	}
}
