package app.generated;

import javax.swing.JComponent;

/**
 * A top-level window of the workbench that holds a layout of its own: the main window and the
 * windows it floats. Locking shows its layout full screen.
 */
public interface AppFrame {

	/** Whether the window's layout is locked (shown full screen). */
	boolean isDirty();

	void setLocked(boolean lock);

	/** Whether locking cannot change now. */
	boolean isLockDisabled();

	/** The component that holds the window's content. */
	JComponent getContentComponent();
}
