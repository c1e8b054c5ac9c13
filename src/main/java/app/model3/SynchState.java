/*
 * Defines the synchronization states as single-char codes and keeps one current state shared by
 * the whole class. The check uses that state to report a doubtful state change of a ModelElement2.
 */
package app.model3;

import app.util.Logger;

public class SynchState {
    public static final char NEW = 'n';

    public static final char PENDING = 'p';

    public static final char WRITTEN = 'w';

    public static final char MODIFIED = 'm';

    public static final char UNCHANGED = 'u';

    /**
     * This check only logs and never blocks the change. When the shared state is PENDING, the
     * element is in state 'c' and the new state differs, a debug line names both states and the
     * element.
     */
    void checkStateChange(ModelElement2 ropElem, char newState) {
        // leaving state 'c' while an operation is pending is reported
        if (currentState == PENDING && ropElem.getState() == 'c'
                && newState != ropElem.getState()) {
            Logger.debug("============================ invalid change of synchstate: "
                    + ModelUtil.syncStateName(ropElem.getState())
                    + "-> "
                    + ModelUtil.syncStateName(newState)
                    + ": "
                    + ropElem.getClass().getName() + ": " + ropElem.getName());
        }
    }

    /**
     * The field is static, so setCurrentState changes the state that every check reads.
     */
    private static char currentState;

    public static void setCurrentState(char newState) {
        currentState = newState;
    }
}
