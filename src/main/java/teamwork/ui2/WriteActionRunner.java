/*
 * Lets a Computable be posted with SwingUtilities.invokeLater and then run as an IDE write action
 * once on the event thread, where the IntelliJ platform requires write actions to run.
 */
package teamwork.ui2;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;

class WriteActionRunner implements Runnable
{
    final Computable task;
    final TeamworkProjectController controller;

    WriteActionRunner( TeamworkProjectController controller, Computable task )
    {
        this.controller = controller;
        this.task = task;
    }

    public void run()
    {
        ApplicationManager.getApplication().runWriteAction( task );
    }
}
