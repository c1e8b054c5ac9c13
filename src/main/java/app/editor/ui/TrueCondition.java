/*
 * Action condition that permits every action, with no checks.
 */
package app.editor.ui;

class TrueCondition implements ActionCondition {
    TrueCondition() {
    }

    public boolean isAllowed() {
        return true;
    }
}
