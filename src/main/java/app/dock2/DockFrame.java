/*
 * Undecorated top-level window that holds a DockContent, with a resize handle on each border, and
 * can be docked to a side. Side, size, resizable and auto-hide state live in a DockController.
 * Handle callbacks are relayed to a DockModel, which passes them on to DockEventListeners, and
 * setting changes are announced to Observers through a DockObservable with a short text tag. A
 * toolkit-wide FrameMouseWatcher is registered while the frame is alive and removed in dispose,
 * and the mouseWatching flag keeps it from being added twice.
 */
package app.dock2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.util.Observer;

import javax.swing.JFrame;

import v.dock.event.DockEventListener;
import v.dock.event.DockListenerRegistry;

public class DockFrame extends JFrame implements Dockable, MinimizableDock, DockHost, DockListenerRegistry {
	
	/**
	 * Holds side, dock size, resizable and enabled state; several getters here only read it back.
	 */
	DockController layout;
    private DockObservable observable = new DockObservable();    
    private DockModel model = new DockModel();
    private DockContent content = null;
    /**
     * Set while the dock popup menu is open; FrameMouseWatcher skips its outside-the-frame call
     * while this is true.
     */
    boolean popupVisible = false;
    boolean shown = true;
    
    private boolean autoHide = true;
    
    private boolean showMinButton = true;
    private boolean maximized = false;
    private String label = "";
    private String tooltip = "";
    
    /**
     * Size read in display() while the frame is maximized; null until display() runs.
     */
    private Dimension restoredSize;
    
    private AWTEventListener mouseWatcher;
    private boolean mouseWatching = false;
    
    public Dimension getRestoredSize() {
    	return restoredSize;
    }
    
    
    /**
     * The first show after construction adds nothing, because the constructor has already set the
     * flag.
     */
    public void show() {
    	if (!mouseWatching) {
    		Toolkit.getDefaultToolkit().addAWTEventListener(mouseWatcher, AWTEvent.MOUSE_EVENT_MASK);
    		mouseWatching = true;
    	}
    	super.show();
    }
    
    /**
     * The toolkit keeps a reference to the listener, and through it to this frame, until the
     * listener is removed here.
     */
    public void dispose() {
    	if (mouseWatching) {
    		Toolkit.getDefaultToolkit().removeAWTEventListener(mouseWatcher);
    		mouseWatching = false;
    	}
    	super.dispose();
    }
    
    /**
     * The constructor is private, so frames are only made here and handed out typed as Dockable.
     */
    public static Dockable create(DockContent content) {
    	return new DockFrame(content);
    }
    
    private DockFrame(DockContent content) {
    	super();
        // Must come first: setUndecorated throws once the frame is displayable.
        this.setUndecorated(true);
    	this.content = content;
        this.layout = new DockController(this);
    	getContentPane().add(content, BorderLayout.CENTER);
    	getContentPane().add(new ResizeHandle(0, this, 0), BorderLayout.EAST);
    	getContentPane().add(new ResizeHandle(1, this, 0), BorderLayout.NORTH);
    	getContentPane().add(new ResizeHandle(3, this, 0), BorderLayout.WEST);
    	getContentPane().add(new ResizeHandle(2, this, 0), BorderLayout.SOUTH);
        // The listener is global to the toolkit; it is removed on dispose and added again
        // if the frame is shown afterwards.
        mouseWatcher = new FrameMouseWatcher(this);
        Toolkit.getDefaultToolkit().addAWTEventListener(mouseWatcher, AWTEvent.MOUSE_EVENT_MASK);     
        mouseWatching = true;
        this.addWindowListener(new DockWindowCloser(this));
    }
    
    public void setIconMinimize(String tip) {
    	label = tip;
    }

    public String getIconMinimize() {
    	return label;
    }

    public void setIconMaximize(String tip) {
    	tooltip = tip;
    }

    public String getIconMaximize() {
    	return tooltip;
    }
    
    /**
     * Falls back to 20 by 20 only when content is null.
     */
    public Dimension getMinimumDockSize() {
    	if (content != null)
    		return content.getFloatingSize();
    	else 
    		return new Dimension(20, 20);
    }
    
    /**
     * Requires content to be non-null.
     */
    public Dimension getPreferredDockSize() {
    	return content.getDockedSize();
    }
    
    public boolean isDockResizable() {
    	return layout.isResizable();
    }
        
    public void refresh() {
        this.validate();
    }
    
    public void addListener(DockEventListener l) {
        this.model.addListener(l);
    }
    
    public void removeListener(DockEventListener l) {
        this.model.removeListener(l);
    }    
    
    public void register(Object source) {
        this.model.register(source);
    }
    
    public void onHandleDragged(Object source, int x, int y, int relX, int relY) {
        this.model.onHandleDragged(source, x, y, relX, relY);
    }

    public void onHandleReleased(Object source) {
        this.model.onHandleReleased(source);
        // Observers hear "frameWidth" only when a handle drag ends, not on every drag step.
        notifyChange("frameWidth");
    }
    
    public void unregister(Object source) {
        this.model.unregister(source);
    }
    
    public void onHandleChanged(Object source) {
        this.model.onHandleChanged(source);
    }
    
    protected void notifyChange(String info) {
        // java.util.Observable notifies only after setChanged, so this call must come before
        // notifyObservers.
        observable.setChanged();
        observable.notifyObservers(info);
        observable.clearChanged();
    }
    
    public boolean isShowMinButton() {
    	return showMinButton;
    }
    
    public void setShowMinButton(boolean show) {
    	showMinButton = show;
    	notifyChange("showMinButton");
    }
    
    public boolean isMaximized() {
    	return maximized;
    }
    
    public void setMinimized(boolean b) {
    	maximized = b;
    	if (b == true) {
    		try {
    			maximized = b;
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    	}
    }
    
    /**
     * Shows the frame, maximizes it, and reads its size while maximized; that size is kept as
     * restoredSize and passed to dockTo for the current side. Only then is the normal state
     * restored and the frame revalidated.
     */
    public void display() {
        this.show();
        
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        restoredSize = this.getSize();
        
        int dock = layout.getSide();
        layout.dockTo(dock, restoredSize);
        
        setExtendedState(JFrame.NORMAL);
        validate();        
    }
    
    public void setAutoHide(boolean b) {
    	// Auto-hide is stored as the controller's enabled flag.
    	layout.setEnabled(b);
        notifyChange("autoHide");
    }
    
    public boolean isAutoHide() {
    	return layout.isEnabled();
    }
    
    public void setDockOn(int dockOn) {
    	layout.dock(dockOn);
        notifyChange("dockOn");
    }
    
    public int getDockOn() {
    	return layout.getSide();
    }
    
	public void addObserver(Observer o) {
		observable.addObserver(o);
	}
	
	public void removeObserver(Observer o) {
		observable.deleteObserver(o);
	}
	
	public int getFrameWidth() {
		// The controller's dock size, whichever side the frame is docked on.
		return layout.getDockSize();
	}
	
	public void setDockResizable(boolean b) {
		layout.setResizable(b);
		notifyChange("resizable");
	}
	
	public boolean isResizable2() {
		return layout.isResizable();
	}

	/**
	 * Works on the dock's resizable flag and notifies "resizable", not on JFrame's own resizable
	 * property.
	 */
	public void setResizable2(boolean b) {
		setDockResizable(b);
	}

	public void setAlwaysOnTop2(boolean onTop) {
		setAlwaysOnTop(onTop);
		// ALWAYS_ON_TOP is not declared here, so it comes from one of the implemented interfaces.
		notifyChange(ALWAYS_ON_TOP);
	}

	public boolean isAlwaysOnTop2() {
		return isAlwaysOnTop();
	}
	
}
