/*
 * Runs its action through ProgressRunnable under the active workbench window in a forked,
 * non-cancellable context; failures and interruptions are only traced, never rethrown to the
 * caller.
 */
package uml.eclipse.bridge;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.ui.PlatformUI;

import app.util.Logger;

final class ProgressRunner implements Runnable {

    final boolean async;

    final Runnable action;

    ProgressRunner(boolean async2, Runnable runnable) {
        async = async2;
        action = runnable;
    }

    public void run() {
        try {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().run(true, false, new ProgressRunnable(this));
        } catch (InvocationTargetException ex) {
            Logger.trace(ex);
        } catch (InterruptedException ex) {
            Logger.trace(ex);
        }
    }

}
