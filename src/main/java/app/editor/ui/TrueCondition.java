package app.editor.ui;

/**
 * Guard that always allows the action.
 */
class TrueCondition implements ActionGuard {
    TrueCondition() {
    }

    public boolean isAllowed() {
        return true;
    }
}
