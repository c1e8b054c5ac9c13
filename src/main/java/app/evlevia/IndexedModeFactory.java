/*
 * Creates a window-system mode by calling WindowManagerImpl's createMode overload that takes an
 * extra int, passed as zero.
 */
package app.evlevia;

import org.netbeans.core.windows.SplitConstraint;
import org.netbeans.core.windows.WindowManagerImpl;
import org.openide.windows.Mode;

public class IndexedModeFactory implements ModeFactory {

    public Mode createMode(WindowManagerImpl wm, String name, int kind, boolean permanent, SplitConstraint[] constraints) {
        return wm.createMode(name, kind, 0, permanent, constraints);
    }
}
