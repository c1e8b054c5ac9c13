/*
 * Runnable queued by SelectAllCommand for 'c'; it calls zoomToFit on the application cache.
 */
package app.command;

import app.core2.AppContext;

class SelectAllThirdTask implements Runnable { 
    final SelectAllCommand owner;

    SelectAllThirdTask(SelectAllCommand owner) { this.owner = owner; }

    public void run() {
        AppContext.getInstance().getCache().zoomToFit();
    }
}
