package app.ddl;

import org.orm.ProgressMonitor;

import app.codegen4.ProgressMonitor2;

/**
 * Hands the DDL generator's progress (how many tables, how far it has come) to a generation
 * monitor: the count becomes the monitor's total and each step its progress.
 */
public class ProgressMonitorAdapter implements ProgressMonitor {

    private final ProgressMonitor2 monitor;

    public ProgressMonitorAdapter(ProgressMonitor2 monitor) {
        this.monitor = monitor;
    }

    public void maxProgressCalculated(int max) {
        monitor.setTotal(max);
    }

    public void progressUpdate(int progress) {
        monitor.setProgress(progress);
    }
}
