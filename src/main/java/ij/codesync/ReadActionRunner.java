/*
 * Runs a task under a read action, so callers off the event dispatch thread can pass it to
 * invokeAndWait.
 */
package ij.codesync;

import com.intellij.openapi.application.ApplicationManager;

class ReadActionRunner
        implements Runnable
{
    private final Runnable runnable;

    public ReadActionRunner(Runnable runnable)
    {
        this.runnable = runnable;
    }

    public void run()
    {
        ApplicationManager.getApplication().runReadAction(runnable);
    }
}
