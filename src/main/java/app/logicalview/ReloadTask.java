/*
 * Runs on its own thread after a folder collapses: it waits DELAY_MILLIS, then, holding the
 * folder's lock, releases the children unless it was cancelled. Any exception ends it silently.
 */
package app.logicalview;

class ReloadTask implements Runnable {
    /**
     * Volatile so that a cancel from another thread is seen when the sleep ends.
     */
    volatile boolean active;
    public static final long DELAY_MILLIS = 3000;
    final FolderNode owner;
    
    
    ReloadTask(FolderNode owner) {
        this.owner = owner;
        active = true;
    }
    
    public void run() {
      try {
        Thread.sleep(DELAY_MILLIS);
        synchronized( owner ) {
          if( active )
            owner.release();
        }
      } catch( Exception ex) {}
    }
    
    public void setActive(boolean active) { 
        this.active = active;
    }
    
    public boolean isActive() {
        return active;
    }
}
