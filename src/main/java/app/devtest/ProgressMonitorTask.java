package app.devtest;

import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

/**
 * Steps the monitor from 0 to 100, 20 ms apart, until done or cancelled.
 */
class ProgressMonitorTask implements Runnable {
    ProgressMonitorTask(ProgressMonitorAction action, ProgressMonitor monitor) {
        this.action = action;
        this.monitor = monitor;
    }

    public void run() {
        for (int i = 0; i <= 100 && !monitor.isCanceled(); i++) {
            final int progress = i;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    monitor.setProgress(progress);
                }
            });
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                monitor.close();
            }
        });
    }

    final ProgressMonitorAction action;
    final ProgressMonitor monitor;
}
