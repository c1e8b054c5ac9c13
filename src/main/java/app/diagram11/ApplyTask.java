/*
 * Runnable that, when run, hands the index, flag and diagram fixed at construction to
 * MainWindow.runMode, so the call can be queued and made later.
 */
package app.diagram11;

import app.diagram.Diagram2;

class ApplyTask implements Runnable
{
    final MainWindow mainWindow;
    final int index;
    final boolean enabled;
    final Diagram2 target;
    
    ApplyTask(final MainWindow mainWindow, final int n, final boolean b, final Diagram2 target) {
        super();
        this.mainWindow = mainWindow;
        this.index = n;
        this.enabled = b;
        this.target = target;
    }
	
	@Override
    public void run() {
        this.mainWindow.runMode(this.index, this.enabled, this.target);
    }
}
