/*
 * Property listener that ProgressRunnable registers on a ProgressJob for the length of one run; it
 * copies each new current job name into the progress monitor as the subtask text.
 */
package app.background.jobs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.IProgressMonitor;

class SubTaskListener implements PropertyChangeListener {

	final IProgressMonitor monitor;

	final ProgressRunnable outer;

	SubTaskListener(ProgressRunnable progressRunnable, IProgressMonitor monitor) {
		super();
		this.outer = progressRunnable;
		this.monitor = monitor;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// The new value is the name passed to setCurrentJobName, so the cast holds; a null name is
		// passed on unchanged.
		monitor.subTask((String) evt.getNewValue());
	}
}
