package app.grid2;

import app.split.Notifier;

class EditorRefreshTask implements Runnable {
    final EditorKeyListener keyListener;

    EditorRefreshTask(EditorKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Ends the current notifier phase, inserts another column and marks the session active, so
     * Escape can remove it.
     */
    public void run() {
        ((Notifier) keyListener.session.owner.handler).notifyEnd();
        keyListener.session.owner.insertColumn();
        keyListener.session.setSessionActive(true);
    }
}
