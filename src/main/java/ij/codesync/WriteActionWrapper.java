/*
 * Runs any task under a write action, so callers off the event dispatch thread can pass it to
 * invokeAndWait.
 */
package ij.codesync;

import com.intellij.openapi.application.ApplicationManager;

class WriteActionWrapper
        implements Runnable
{
    private final Runnable runnable;

    public WriteActionWrapper(Runnable runnable)
    {
        this.runnable = runnable;
    }

    public void run()
    {
        ApplicationManager.getApplication().runWriteAction(runnable);
    }
}
