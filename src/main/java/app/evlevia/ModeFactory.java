/*
 * Lets callers create a window-system Mode through whichever WindowManagerImpl overload the chosen
 * implementation calls.
 */
package app.evlevia;

import org.netbeans.core.windows.SplitConstraint;
import org.netbeans.core.windows.WindowManagerImpl;
import org.openide.windows.Mode;

public interface ModeFactory {
	public Mode createMode(WindowManagerImpl wm, String name, int kind, boolean permanent, SplitConstraint[] constraints);
}
