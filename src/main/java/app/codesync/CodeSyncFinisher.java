/*
 * Wraps a UML-side action's finish call as a Runnable that endProgress either runs or queues.
 */
package app.codesync;

class CodeSyncFinisher implements Runnable {
    final UMLModelTimeTakingAction action;

    CodeSyncFinisher(UMLModelTimeTakingAction action) {
        this.action = action;
    }

    public void run() {
        action.finish();
    }
}
