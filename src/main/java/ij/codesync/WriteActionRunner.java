/*
 * Runs a DocumentWriter under a write action; CommandRunner wraps it in a command so the change is
 * grouped under that command.
 */
package ij.codesync;

import com.intellij.openapi.application.ApplicationManager;

class WriteActionRunner
        implements Runnable
{
    private final DocumentWriter writer;

    public WriteActionRunner(DocumentWriter write)
    {
        writer = write;
    }

    public void run()
    {
        ApplicationManager.getApplication().runWriteAction(writer);
    }
}
