/*
 * Runs a CVS session through the owner on a separate thread, finishes it, and then sets a shared
 * done flag for whoever is waiting.
 */
package app.cvs;

import app.exec.CompileTask;

class SessionRunTask implements Runnable {

    final CompileTask session;
    final boolean[] doneFlag;
    final CvsCommands owner;

    SessionRunTask(CvsCommands associate, CompileTask running, boolean[] doneFlag) {

        owner = associate;
        session = running;
        this.doneFlag = doneFlag;
    }

    public void run() {
        owner.runExecution(session);
        session.finish();
        // The flag is set last, so it is true only after finish has returned; if either call
        // throws, it stays false.
        doneFlag[0] = true;
    }
}
