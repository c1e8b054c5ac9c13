/*
 * Runnable queued by SelectAllCommand for 'b'; it calls zoomOut on the application cache.
 */
package app.command;

import app.core2.AppContext;

class SelectAllSecondTask implements Runnable {
    final SelectAllCommand owner;

    SelectAllSecondTask(SelectAllCommand owner) { this.owner = owner; }

    public void run() {
        AppContext.getInstance().getCache().zoomOut();
    }
}
