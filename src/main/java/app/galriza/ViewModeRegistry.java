package app.galriza;

import java.util.ArrayList;
import java.util.List;

/**
 * The expand/collapse mode shared by every navigator tool bar: 'a' expand all, 'b' collapse all,
 * 'c' expand one level, 'd' collapse one level. Changing the mode updates the expand icon of each
 * registered tool bar.
 */
class ViewModeRegistry {

    private static final List<NavigatorToolBar> views = new ArrayList<NavigatorToolBar>();

    private static char mode = 'a';

    private ViewModeRegistry() {
    }

    static synchronized void registerView(NavigatorToolBar view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    static synchronized void unregisterView(NavigatorToolBar view) {
        views.remove(view);
    }

    static char getMode() {
        return mode;
    }

    static void setMode(char newMode) {
        mode = newMode;
        List<NavigatorToolBar> copy;
        synchronized (ViewModeRegistry.class) {
            copy = new ArrayList<NavigatorToolBar>(views);
        }
        for (NavigatorToolBar view : copy) {
            view.updateExpandIcon();
        }
    }
}
