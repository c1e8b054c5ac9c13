package app.grid2;

/**
 * Deferred task that gives focus back to the editor after a cancelled popup.
 */
class PopupCancelFocusTask implements Runnable {
    
    /**
     * Implementation reference.
     */
    final PopupMenuHandler2 handler;
    
    /**
     * Creates a new task to set the focus on the owner when the popup menu
     * is cancelled.
     */
    PopupCancelFocusTask(PopupMenuHandler2 popupHandler) {
        handler = popupHandler;
    }
    
    /**
     * @see Runnable#run()
     */
    public void run() {
        // Runs later on the event thread, after the popup has closed.
        handler.editor.requestFocus();
    }
    
}
