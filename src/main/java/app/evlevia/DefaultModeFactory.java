package app.evlevia;

import org.netbeans.core.windows.SplitConstraint;
import org.netbeans.core.windows.WindowManagerImpl;
import org.openide.windows.Mode;

/**
 * Uses the createMode overload that takes no index argument.
 */
public class DefaultModeFactory implements ModeFactory {

    public Mode createMode(WindowManagerImpl wm, String name, int kind, boolean permanent, SplitConstraint[] constraints){
        // That overload is the earlier window system's, and the served one lacks it: it is found on the running IDE.
        try {
            return (Mode) WindowManagerImpl.class.getMethod("createMode", String.class, int.class, boolean.class, SplitConstraint[].class)
                    .invoke(wm, name, kind, permanent, constraints);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("this window system has no createMode(String, int, boolean, SplitConstraint[])", e);
        }
    }
}
