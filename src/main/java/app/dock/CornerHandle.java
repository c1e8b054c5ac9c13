/*
 * Attaches a mouse listener to a component so that a small triangle in its bottom-right corner
 * acts as a clickable handle, with subclasses supplying the click action. The listener and motion
 * listener are registered only while a component is set and the handle is enabled. Both
 * setComponent and setEnabled keep that rule when either changes, and each removal resets the
 * cursor to the default. The handle starts disabled, so nothing is installed until
 * setEnabled(true) is called.
 */
package app.dock;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.geom.GeneralPath;

import app.ui.laf.MenuStyle;

public abstract class CornerHandle {

	Component component;
	
	private final MouseAdapter mouseListener = new CornerMouseListener(this); 
	
	public void setComponent(Component c) {
		// The old component lost its listeners only if the handle was enabled, matching the only
		// case in which they were added.
		if (component != c) {
			// collapse the old
			if (component != null && isEnabled()) {
				component.removeMouseListener(mouseListener);
				component.removeMouseMotionListener(mouseListener);
				component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			
			component = c;
			if (component != null && isEnabled()) {
				// install the new
				component.addMouseListener(mouseListener);
				component.addMouseMotionListener(mouseListener);						
			}
		}
	}
	
	private boolean enabled;
	
	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (component != null) {
				if (this.enabled) {
					// install the new
					component.addMouseListener(mouseListener);
					component.addMouseMotionListener(mouseListener);										
				}
				else {
					// collapse the old
					component.removeMouseListener(mouseListener);
					component.removeMouseMotionListener(mouseListener);
					component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	protected abstract void onCornerClick();

	/**
	 * Builds a fresh triangle from the current size on each call. For a 100x50 component and a
	 * shadowWidth of 8, its corners are (100,42), (100,50) and (92,50).
	 */
	final GeneralPath getCornerPath() {
		final int W = component.getWidth();
		final int H = component.getHeight(); 
		final GeneralPath cornerPath = new GeneralPath();
		cornerPath.moveTo(W, H - MenuStyle.shadowWidth);
		cornerPath.lineTo(W, H);
		cornerPath.lineTo(W - MenuStyle.shadowWidth, H);
		cornerPath.closePath();
		return cornerPath;								
	}
	
}
