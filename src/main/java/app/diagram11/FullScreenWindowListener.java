/*
 * Keeps the full-screen dialog with whichever application frame is active. When focus leaves a
 * frame for another frame, windowDeactivated saves the dialog's location for the frame being left
 * and closes the dialog. When focus moves to a window that is not a frame, the listener attaches
 * itself to that window to follow it. When a frame is activated from another frame or from one of
 * its windows, windowActivated reopens the dialog for it at that frame's saved location. Once the
 * dialog itself becomes active, FocusOwnerTask is queued to hand focus back to its owner.
 */
package app.diagram11;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import app.generated.AppFrame;

final class FullScreenWindowListener extends WindowAdapter
{
    /**
     * Saved dialog location per frame; an entry is added when the dialog closes on a frame switch
     * and removed once restored or when that frame closes.
     */
    private Map<AppFrame, Point> pointsByWindow;
    /**
     * Set when a frame activation reshows the dialog; the dialog's next activation clears it and
     * queues the focus hand-back only once.
     */
    private boolean restorePending;
    
    FullScreenWindowListener() {
        super();
        this.pointsByWindow = new HashMap<>(5);
        this.restorePending = false;
    }
	
	@Override
    public void windowActivated(final WindowEvent windowEvent) {
        final Window window = windowEvent.getWindow();
        final Window oppositeWindow = windowEvent.getOppositeWindow();
        if (window instanceof AppFrame) {
            // Reopens only when the previous window was another frame or belonged, through its
            // owners, to a frame other than this one.
            if (this.findFullScreenWindow(oppositeWindow, window) != null) {
                FullScreenPanel.showFullScreen((AppFrame)window);
                this.restorePending = true;
                final Point point = this.pointsByWindow.get(window);
                if (point != null) {
                    FullScreenPanel.fullScreenFrame.moveTo(point);
                    this.pointsByWindow.remove(window);
                }
            }
        } else if (this.restorePending && window == FullScreenPanel.fullScreenFrame) {
            this.restorePending = false;
            SwingUtilities.invokeLater(new FocusOwnerTask(this));
        }
    }
	
	/**
	 * Returns the window itself if it is a frame, else its top-most owner when that is a frame and
	 * differs from owner; a null window or an unowned non-frame gives null.
	 */
	private AppFrame findFullScreenWindow(final Window window, final Window owner) {
        AppFrame frame = null;
        if (window instanceof AppFrame) {
            frame = (AppFrame)window;
        } else if (window != null) {
            final Window rootOwner = this.findRootOwner(window);
            if (rootOwner != owner && rootOwner instanceof AppFrame) {
                frame = (AppFrame)rootOwner;
            }
        }
        return frame;
    }
	
	/**
	 * Follows owner links to the top: dialog D owned by C, which is owned by frame F, gives F; a
	 * window with no owner gives null, not itself.
	 */
	private Window findRootOwner(final Window window) {
        Window owner = null;
        if ((owner = window.getOwner()) != null) {
            Window owner2;
            for (owner2 = owner.getOwner(); owner2 != null; owner2 = owner2.getOwner()) {
                owner = owner2;
            }
        }
        return owner;
    }
	
	@Override
    public void windowDeactivated(final WindowEvent windowEvent) {
        final Window window = windowEvent.getWindow();
        final Window oppositeWindow = windowEvent.getOppositeWindow();
        final AppFrame window2 = this.findFullScreenWindow(window, oppositeWindow);
        if (window2 != null) {
            if (oppositeWindow instanceof AppFrame) {
                if (FullScreenPanel.fullScreenFrame != null) {
                    this.pointsByWindow.put(window2, FullScreenPanel.fullScreenFrame.getSavedLocation());
                    FullScreenPanel.fullScreenFrame.close();
                }
            } else if (oppositeWindow != null) {
                // Attaching to the newly active non-frame window lets this listener see when focus
                // later leaves it.
                oppositeWindow.addWindowListener(this);
            }
        } else {
            // A window tied to no frame drops this listener, undoing an attachment made above.
            window.removeWindowListener(this);
        }
    }
	
	@Override
    public void windowClosing(final WindowEvent windowEvent) {
        final Window window = windowEvent.getWindow();
        // Detaches on close and forgets any saved location for a closing frame so the map does not
        // keep it.
        window.removeWindowListener(this);
        if (window instanceof AppFrame) {
            this.pointsByWindow.remove(window);
        }
    }
}
