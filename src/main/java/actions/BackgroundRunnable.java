/*
 * Carries an action and its event into a new thread and calls the action's performAction there, so
 * BackgroundAction's work runs off the caller's thread.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

class BackgroundRunnable implements Runnable {
    final BackgroundAction owner;
    final AnActionEvent event;

    BackgroundRunnable(BackgroundAction owner, AnActionEvent event) {
        this.owner = owner;
        this.event = event;
    }

    public void run() {
        owner.performAction(event);
    }
}
