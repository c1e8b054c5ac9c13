package app.codegen4;

/**
 * A step that a progress monitor runs when its task is cancelled, such as telling a generator's
 * model factory to stop.
 */
public interface CancelListener {

	void cancel(ProgressMonitor2 monitor);
}
