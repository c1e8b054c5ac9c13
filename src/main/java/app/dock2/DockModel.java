/*
 * Listener fan-out behind DockFrame and DockPanel: each handle callback wraps its source in a
 * DockEvent and passes it to every registered DockEventListener in the order they were added. The
 * DockHost geometry methods return fixed values: 0 for position, size and side, 20 by 20 as
 * minimum, 300 by 300 as preferred, and resizable true. The setters do nothing.
 */
package app.dock2;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import v.dock.event.DockEvent;
import v.dock.event.DockEventListener;

public class DockModel implements DockHost {
	
    /**
     * Listeners are called in insertion order; a listener added twice receives each event twice,
     * and removeListener drops only its first copy.
     */
    private Vector listeners = new Vector();
    
	public void refresh() {
		
	}

	public void setLocation(int x, int y) {		
	}

	public void setBounds(Rectangle outline) {		
	}

	public void setBounds(int x, int y, int w, int h) {		
	}

	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public int getDockOn() {
		return 0;
	}

	public boolean isDockResizable() {
		return true;
	}

	public Dimension getMinimumDockSize() {
		return new Dimension(20,20);
	}

	public Dimension getPreferredDockSize() {
		return new Dimension(300, 300);
	}
	
    public void register(Object source) {
        // Only the source carries meaning here; all four coordinates are passed as zeros, as in
        // the release and change notifications below.
        DockEvent e = new DockEvent(source, 0, 0, 0, 0);
        Enumeration elements = this.listeners.elements();
        while (elements.hasMoreElements()) {
            DockEventListener next = (DockEventListener) elements.nextElement();
            next.registered(e);
        }
    }
    
    public void onHandleDragged(Object source, int x, int y, int relX, int relY) {
        // The only notification with coordinates: both pairs given by the caller pass through
        // unchanged.
        DockEvent e = new DockEvent(source, x, y, relX, relY);
        Enumeration elements = this.listeners.elements();
        while (elements.hasMoreElements()) {
            DockEventListener next = (DockEventListener) elements.nextElement();
            next.handleDragged(e);
        }
    }

    public void onHandleReleased(Object source) {
        DockEvent e = new DockEvent(source, 0, 0, 0, 0);
        Enumeration elements = this.listeners.elements();
        while (elements.hasMoreElements()) {
            DockEventListener next = (DockEventListener) elements.nextElement();
            next.handleReleased(e);
        }
    }
    
    public void unregister(Object source) {
        DockEvent e = new DockEvent(source, 0, 0, 0, 0);
        Enumeration elements = this.listeners.elements();
        while (elements.hasMoreElements()) {
            DockEventListener next = (DockEventListener) elements.nextElement();
            next.handleChanged(e);
        }
    }
    
    public void onHandleChanged(Object source) {
        DockEvent e = new DockEvent(source, 0, 0, 0, 0);
        Enumeration elements = this.listeners.elements();
        while (elements.hasMoreElements()) {
            DockEventListener next = (DockEventListener) elements.nextElement();
            next.unregistered(e);
        }
    }
    
    public void addListener(DockEventListener l) {
        // No null or duplicate check is made.
        this.listeners.addElement(l);
    }
    
    public void removeListener(DockEventListener l) {
        this.listeners.removeElement(l);
    } 
}
