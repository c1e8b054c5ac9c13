/*
 * Runnable queued by SelectAllCommand for 'a'; it calls zoomIn on the application cache.
 */
package app.command;

import app.core2.AppContext;

class SelectAllFirstTask implements Runnable { 
    final SelectAllCommand owner;

    SelectAllFirstTask(SelectAllCommand owner) { this.owner = owner; }

    public void run() {
        AppContext.getInstance().getCache().zoomIn();
    }
}
