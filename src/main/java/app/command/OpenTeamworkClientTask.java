/*
 * Runnable that hands its stored string to the pages' openTeamworkClient, so the call can be run
 * on the Swing thread.
 */
package app.command;

import app.core2.AppContext;

class OpenTeamworkClientTask implements Runnable {
    private final String command;

    public OpenTeamworkClientTask(String command) {
        this.command = command;
    }

    public void run() {
        AppContext.getInstance().getPages().openTeamworkClient(this.command);
    }
}
