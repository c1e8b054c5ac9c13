/*
 * Runnable queued by BookmarkSelectionCommand, keeping a reference to that command. run calls
 * activeDiagramLayoutL on the DiagramManager from AppContext.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;

class BookmarkSelectionTask implements Runnable {
    final BookmarkSelectionCommand owner;

    BookmarkSelectionTask(BookmarkSelectionCommand o) {
        owner = o;
    }

    public void run() {
        DiagramManager cache = AppContext.getInstance().getCache();
        cache.activeDiagramLayoutL();
    }
}
