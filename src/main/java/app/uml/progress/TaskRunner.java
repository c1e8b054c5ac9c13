/*
 * Runs a progress task in a JFace progress dialog parented to the active shell of the current
 * display, forked to a worker thread and not cancelable. It must be called on the SWT UI thread,
 * where Display.getCurrent yields the display, and task failures are logged, not rethrown.
 */
package app.uml.progress;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import app.util.Logger;

public class TaskRunner
{
    public static void run(ProgressTask task)
    {
        	Display currentDisplay =  Display.getCurrent();
    		Shell active = currentDisplay.getActiveShell();
            try // forked, not cancelable
            {       
                new ProgressMonitorDialog(active).
                    run(true, false, task);
            }
            catch (InvocationTargetException x) 
            {
                Logger.logError(x);
            }
            catch (InterruptedException x) 
            {
                Logger.logError(x);
            }
    }
}
