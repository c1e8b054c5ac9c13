/*
 * Runnable queued by SelectAllCommand for 'd'; it calls resetZoom on the application cache.
 */
package app.command;

import app.core2.AppContext;

class SelectAllFourthTask implements Runnable {
    final SelectAllCommand owner;

    SelectAllFourthTask(SelectAllCommand owner) {
        this.owner = owner;
    }

    public void run() {
        AppContext.getInstance().getCache().resetZoom();
    }
}
