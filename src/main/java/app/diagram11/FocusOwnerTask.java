/*
 * Queued by FullScreenWindowListener after the full-screen dialog activates; it moves focus to
 * that dialog's owner window.
 */
package app.diagram11;

class FocusOwnerTask implements Runnable
{
    final FullScreenWindowListener listener;
    
    FocusOwnerTask(final FullScreenWindowListener listener) {
        super();
        this.listener = listener;
    }
	
	public void run() {
        FullScreenPanel.fullScreenFrame.getOwner().requestFocus();
    }
}
