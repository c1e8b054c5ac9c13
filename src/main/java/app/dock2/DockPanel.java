/*
 * Docked-in-place counterpart of DockFrame: a JPanel that holds one DockContent in its centre,
 * surrounded by four resize handles, and marks the docked edge with a gray strip. Like the frame,
 * it forwards handle callbacks to a DockModel, keeps side, size, resizable and auto-hide state in
 * a DockController, and reports changes to Observers through a DockObservable. Its toolkit mouse
 * listener follows the native peer: it is added in addNotify and removed in removeNotify.
 */
package app.dock2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Observer;

import javax.swing.JPanel;

import v.dock.event.DockEventListener;

class DockPanel extends JPanel implements Dockable, DockHost {

    private DockModel model = new DockModel();
    private DockController layout;
    private DockObservable observable = new DockObservable();
    private DockContent content = null;
    /**
     * Read by PanelMouseWatcher, which skips its outside-the-panel call while this is true.
     */
    boolean popupVisible = false;
    private PanelMouseWatcher mouseWatcher;

    /**
     * The watcher is only created here; a panel that never becomes displayable adds no global
     * listener.
     */
    public DockPanel() {
        layout = new DockController(this);
        // Toolkit listener, registered while the panel is displayable; it holds a reference to this panel.
        mouseWatcher = new PanelMouseWatcher(this);
        setLayout(new BorderLayout());
        add(new ResizeHandle(3, this, 1), BorderLayout.WEST);
        add(new ResizeHandle(1, this, 1), BorderLayout.NORTH);
        add(new ResizeHandle(0, this, 1), BorderLayout.EAST);
        add(new ResizeHandle(2, this, 1), BorderLayout.SOUTH);
    }

    /**
     * The strip is drawn after super.paint, so it lies over the handles and content, and it is 4
     * pixels wide. Side 3 paints the left edge, 1 the top, 0 the right and 2 the bottom; any other
     * value draws nothing.
     */
    public void paint(Graphics g) {
        super.paint(g);
        int dockSide = layout.getSide();
        // a gray strip marks the docked edge
        switch (dockSide) {
            case 3:
                g.setColor(Color.GRAY);
                g.fillRect(0, 0,4, getHeight());
                break;
            case 1:
                g.setColor(Color.GRAY);
                g.fillRect(0,0, getWidth(), 4);
                break;
            case 0:
                g.setColor(Color.GRAY);
                g.fillRect(getWidth()-4,0, 4, getHeight());
                break;
            case 2:
                g.setColor(Color.GRAY);
                g.fillRect(0,getHeight()-4, getWidth(), 4);
                break;
        }
    }

    /**
     * Each peer creation registers the watcher once, and the matching removeNotify takes it off,
     * so a panel moved between parents registers again.
     */
    public void addNotify() {
        super.addNotify();
        Toolkit.getDefaultToolkit().addAWTEventListener(mouseWatcher, AWTEvent.MOUSE_EVENT_MASK);
    }

    public void removeNotify() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(mouseWatcher);
        super.removeNotify();
    }

    protected void relayout(Dimension d) {
        layout.relayout(d);
    }

    public boolean isDockResizable() {
        return layout.isResizable();
    }

    /**
     * Requires setContent to have been called first, since content starts null.
     */
    public Dimension getPreferredDockSize() {
        return content.getDockedSize();
    }

    /**
     * Removes any previous content so that the centre holds only one component. Nothing here
     * revalidates, so refresh() is needed to show the change on a visible panel.
     */
    public void setContent(DockContent comp) {
        if (this.content != null) {
            remove(this.content);
        }
        this.content = comp;
        add(this.content, BorderLayout.CENTER);
    }

    public Dimension getMinimumDockSize() {
        if (content != null)
            return content.getFloatingSize();
        else
            return new Dimension(20, 20);
    }

    public void refresh() {
        this.validate();
    }

    public void display() {
        // nothing done
    }

    public void setDockOn(int dockOn) {
        layout.dock(dockOn);
        notifyChange("dockOn");
    }

    public int getDockOn() {
        return layout.getSide();
    }

    public DockController getController() {
        return layout;
    }

    public void register(Object source) {
        this.model.register(source);
    }

    public void onHandleDragged(Object source, int x, int y, int relX, int relY) {
        this.model.onHandleDragged(source, x, y, relX, relY);
    }

    public void onHandleReleased(Object source) {
        this.model.onHandleReleased(source);
        // As in DockFrame, observers hear "frameWidth" only when a drag ends.
        notifyChange("frameWidth");
    }

    public void unregister(Object source) {
        this.model.unregister(source);
    }

    public void onHandleChanged(Object source) {
        this.model.onHandleChanged(source);
    }

    public void addListener(DockEventListener l) {
        this.model.addListener(l);
    }

    public void removeListener(DockEventListener l) {
        this.model.removeListener(l);
    }

    protected void notifyChange(String info) {
        // Observable notifies only after setChanged, hence this order.
        observable.setChanged();
        observable.notifyObservers(info);
        observable.clearChanged();
    }

    public void setAutoHide(boolean b) {
    	// Auto-hide is stored as the controller's enabled flag.
    	layout.setEnabled(b);
        notifyChange("autoHide");
    }

    public boolean isAutoHide() {
    	return layout.isEnabled();
    }

	public void addObserver(Observer o) {
		observable.addObserver(o);
	}

	public void removeObserver(Observer o) {
		observable.deleteObserver(o);
	}

	public int getFrameWidth() {
		// The controller's dock size, under the frame-oriented name shared with DockFrame.
		return layout.getDockSize();
	}

	public void setDockResizable(boolean b) {
		layout.setResizable(b);
		notifyChange("resizable");
	}

	public boolean isResizable2() {
		return layout.isResizable();
	}

	public void setResizable2(boolean b) {
		// Delegates so observers hear "resizable" just as they do through setDockResizable.
		setDockResizable(b);
	}
}
