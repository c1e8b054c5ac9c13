/*
 * Carries one command name and argument to the event thread, where run passes them unchanged back
 * into the dispatcher's invoke.
 */
package app.editor2;

class DispatchTask implements Runnable {
    final String action;
    final Object argument;
    final ActionDispatcher2 owner;

    DispatchTask(ActionDispatcher2 owner, String action, Object argument) {
        this.owner = owner;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public void run() {
        owner.invoke(action, argument);
    }
}
