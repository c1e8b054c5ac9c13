/*
 * Refreshes the view shown in the listener's window; RefreshOnChangeListener queues this on the
 * Swing event thread.
 */
package app.dependents;

class ElementRefreshTask implements Runnable {
	
    final RefreshOnChangeListener listener;
    
    ElementRefreshTask(final RefreshOnChangeListener listener) {
    	this.listener = listener;
    }
    
	public void run() {
        ((DiagramView2) listener.window.getMainPanel()).refresh();
	}
}
