package app.dock;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
 * A Runnable which scrolls a RibbonScrollPane both horizontally and
 * vertically while a drag is active.
 * 
 * Each step scrolls by the block increment plus a speed that grows with the
 * square root of the distance between the press point and the last point.
 * 
 */
public class AutoScroller implements Runnable {
 		
	/** 
	 * Minimum time between two scroll steps, in milliseconds, unless a drag call wakes the scroller.
	 */
	protected static final long FRAME_DELAY = 100;
	
	/** 
	 * The view to scroll. This reference is modify-once; it will be set 
	 * once in the constructor and never changed.
	 */
	private RibbonScrollPane view;

	/** 
	 * Helps pick which direction to actually scroll when in the run thread.
	 * Should be in the range -1 / 0 / 1 so that it can be multiplied with the
	 * scroll distance.  
	 */
	private int verticalDirection;
	
	/** 
	 * Helps pick which direction to actually scroll when in the run thread.
	 * Should be in the range -1 / 0 / 1 so that it can be multiplied with the
	 * scroll distance.  
	 */
	private int horizontalDirection;
	
	/** 
	 * The scrolling control variable. As long as it's true, the run() method
	 * keeps scrolling.
	 * <p> 
	 * note on volatility: This field is changed by the drag methods, which are
	 * called from another thread than run(), so it is declared volatile to
	 * make changes immediately visible.
	 */
	private volatile boolean dragging = false;
	
	/** 
	 * The end continuation control variable. The thread will run so long as
	 * it's true. Once it's false and no drag is active, the run() method
	 * exits.
	 */
	private volatile boolean running = true;
	
	/** 
	 * The point at which the last mouse down to trigger a scroll started.
	 */
	private Point pressPoint;
	
	/** 
	 * The most recent point (by mouse down or dragged) that corresponded with 
	 * a scroll occurring.
	 */	
	private Point lastPoint;
		
	
	/**
	 * The scroller starts idle: both directions are zero and no drag is active until one of the
	 * drag methods is called.
	 */
	public AutoScroller(RibbonScrollPane view) {	
		this.view = view;
		reset();
	}


	/**
	 * Strictly a convenience method.
	 * 
	 * Save pressPoint and lastPoint to prepare for auto-scrolling.  
	 * 
	 * @param e the mouse event where the drag started
	 */
	protected void startDrag(MouseEvent e) {		
		// Both points start equal, so the speed term is zero until the mouse moves.
		pressPoint = e.getPoint();
		lastPoint = pressPoint;
	}
	
	/**
	 * Strictly a convenience method.
	 * 
	 * Update lastPoint.    
	 * 
	 * @param e the current mouse event
	 */
	protected void updateDrag(MouseEvent e) {
		lastPoint = e.getPoint();
	}
	
	/**
	 * Strictly a convenience method.  
	 * 
	 * Return the square root of the magnitude of the argument, truncated to
	 * an integral value.
	 * 
	 * @param magnitude	some (possibly fractional) value whose sign doesn't matter
	 * @return			the square root of the argument as an integral value
	 */
	protected int sqrtMagnitude(double magnitude) {		
		// Example: a distance of 30 or -30 pixels gives sqrt(30) = 5.47, truncated to 5.
		return (int) Math.pow(Math.abs(magnitude), 0.5);
	}
	
	/**
	 * Strictly a convenience method.
	 * 
	 * @return	the square root of the vertical distance from pressPoint
	 * 			to lastPoint
	 */
	protected int verticalSpeed() {
		// Uses the absolute distance, so the sign never changes direction; verticalDirection alone
		// picks it.
		return sqrtMagnitude(pressPoint.getY() - lastPoint.getY());
	}
	
	/**
	 * Strictly a convenience method.
	 * 
	 * @return	the square root of the horizontal distance from pressPoint
	 * 			to lastPoint
	 */
	protected int horizontalSpeed() {
		return sqrtMagnitude(pressPoint.getX() - lastPoint.getX());
	}
	
	/**
	 * Convenience method.
	 * 
	 * @param blocks the number of block increments to scroll
	 */
	public void scrollVertically(int blocks) {		
		final JScrollBar v = view.getVerticalScrollBar();
		// The new value is passed to the scroll bar unclamped; blocks may be negative to scroll
		// back.
		v.setValue(v.getValue() + blocks * v.getBlockIncrement());
	}
	
	/**
	 * Convenience method.
	 * 
	 * @param blocks the number of block increments to scroll
	 */
	public void scrollHorizontally(int blocks) {
		final JScrollBar h = view.getHorizontalScrollBar();
		h.setValue(h.getValue() + blocks * h.getBlockIncrement());
	}	
	
	
	/**
	 * Enable auto-scrolling up, and save the start point.
	 *  
	 * @param e the mouse event where the scroll was started
	 */
	public void dragUp(MouseEvent e) {
		// Holding the monitor while setting the fields and calling notifyAll keeps the updates
		// together with the wake-up.
		synchronized (this) {
			startDrag(e);
			verticalDirection = -1;
			dragging = true;			
			notifyAll();
		}
	}
	
	/**
	 * Enable auto-scrolling down, and save the start point.
	 *  
	 * @param e the mouse event where the scroll was started
	 */
	public void dragDown(MouseEvent e) {
		synchronized (this) {
			startDrag(e);			
			verticalDirection = 1;
			dragging = true;
			notifyAll();
		}
	}
	
	/**
	 * Enable auto-scrolling left, and save the start point.
	 *  
	 * @param e the mouse event where the scroll was started
	 */
	public void dragLeft(MouseEvent e) {
		synchronized (this) {
			startDrag(e);
			horizontalDirection = -1;
			dragging = true;			
			notifyAll();
		}
	}
	
	/**
	 * Enable auto-scrolling right, and save the start point.
	 *  
	 * @param e the mouse event where the scroll was started
	 */
	public void dragRight(MouseEvent e) {		
		synchronized (this) {
			startDrag(e);
			horizontalDirection = 1;
			dragging = true;			
			notifyAll();
		}
	}
	
	/** 
	 * Stop scrolling in both directions without requiring that the
	 * scroller terminate.
	 */
	public void reset() {
		// Zeroed directions make any further step add nothing, even if a step is already under
		// way.
		verticalDirection = 0;
		horizontalDirection = 0;		
		dragging = false;		
	}
	
	/** 
	 * Lets the run() method return once no drag is active.
	 * 
	 * Note that once an AutoScroller has been stopped, it cannot be started
	 * again. 
	 */
	public void stop() {
		// The flag is only read while the run loop is outside the drag loop, so a drag in progress
		// continues until reset clears it.
		running = false;
	}
	
	/**
	 * Scroll in the indicated direction, and for the indicated distance.
	 */
	public void run() {
		// The monitor is released while waiting out a frame and while idle, so the synchronized drag
		// methods never wait longer than one step; a drag call ends the wait at once.
		synchronized (this) {
			while (running) {
				while (dragging) {
					final long start = System.currentTimeMillis();
					
					// Scroll bar changes are posted to the event dispatch thread.
					final JScrollBar v = view.getVerticalScrollBar();
					// Example: block increment 10, speed 5, direction -1 gives value minus 15;
					// direction 0 leaves the value unchanged.
					int vd = v.getValue() + 
							 (v.getBlockIncrement() + verticalSpeed()) * verticalDirection;
					// The target is computed here but applied later on the event dispatch thread,
					// so it may be based on a value that is stale by then.
					SwingUtilities.invokeLater(new VerticalScrollTask(this, v, vd));
					
					final JScrollBar h = view.getHorizontalScrollBar();				
					int hd = h.getValue() + 
							 (h.getBlockIncrement() + horizontalSpeed()) * horizontalDirection;
					SwingUtilities.invokeLater(new HorizontalScrollTask(this, h, hd));
						
					view.repaint();
					
					final long stop = System.currentTimeMillis();
					// sleep for the rest of the frame
					final long toSleep = start + FRAME_DELAY - stop;
	
					if (toSleep > 0L)
						try {
							wait(toSleep);
						} catch (InterruptedException e) {
							; // interruption is ignored
						}
				}
				if (running)
					try {
						wait(FRAME_DELAY);
					} catch (InterruptedException e) {
						; // interruption is ignored
					}
			}
		}
	}
	
}
