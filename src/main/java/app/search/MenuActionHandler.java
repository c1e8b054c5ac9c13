package app.search;

import app.action.AsyncCommand;
import app.awt.UseCasePanel;
import app.util.ListenerList;

/**
 * Simple menu action handling.
 */
public class MenuActionHandler {

    public static final int ACTION_CONFIGURE = 1;

    public static final int ACTION_OPEN = 2;

    /**
     * Performs the selected menu action on the given 
     * panel and diagram view.
     */
    public static boolean handleAction(UseCasePanel panel, Object action, ListenerList view) {
        // Non-Integer actions and unknown codes fall through and report false.
        if (action instanceof Integer) {
            switch (((Integer) action).intValue()) {
            case ACTION_CONFIGURE:
                // Configure clears the selection but still returns false, so the caller continues
                // its own handling.
                panel.clearDiagramSelection();
                break;
            case ACTION_OPEN:
                // Only the open action reports the action as consumed.
                AsyncCommand.execute(panel, view);
                return true;
            }
        }
        return false;
    }
}
