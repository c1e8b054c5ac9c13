/*
 * Progress operation that shows an indeterminate "Importing project..." task while running
 * ProgressRunner's action. The action runs inline, or when async on the Swing event thread via
 * invokeAndWait, which blocks until it finishes.
 */
package uml.eclipse.bridge;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

import app.util.Logger;

class ProgressRunnable implements IRunnableWithProgress {

    final ProgressRunner owner;

    ProgressRunnable(ProgressRunner progressRunner) {
        owner = progressRunner;
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        monitor.beginTask("Importing project...", IProgressMonitor.UNKNOWN);
        try {
            if (!owner.async)
                owner.action.run();
            else
                SwingUtilities.invokeAndWait(owner.action);
        } catch (InterruptedException | InvocationTargetException ex) {
            Logger.trace(ex);
            throw ex;
        } catch (Throwable ex) {
            Logger.trace(ex);
            throw new InvocationTargetException(ex);
        } finally {
            monitor.done();
        }
    }

}
