package app.undo4;

/** Set by an application that cannot perform undo or redo at any time */
public interface UndoPolicy {

    /**
     * False stops undo without changing any stack.
     */
    boolean isUndoReady();

    /**
     * False stops redo without changing any stack.
     */
    boolean isRedoReady();
}
