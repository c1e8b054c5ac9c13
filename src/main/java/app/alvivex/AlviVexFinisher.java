/*
 * Wraps a code-model action's finish call as a Runnable that endProgress either runs or queues.
 */
package app.alvivex;

class AlviVexFinisher implements Runnable {
    final CodeModelTimeTakingAction action;

    AlviVexFinisher(CodeModelTimeTakingAction action) {
        this.action = action;
    }

    public void run() {
        action.finish();
    }
}
