/*
 * Runs Supplier callbacks under IntelliJ's read lock, under its write lock, or as a command,
 * logging any exception and returning null. runRead and runWrite wrap the Supplier in a ReadTask
 * (a Computable) for the application's read or write action. runCommand wraps it in a WriteTask,
 * whose run() calls back into runWrite, so a command runs as command → write action →
 * Supplier.get(). A null task gives null or does nothing.
 */
package app.umlutil;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;

import app.util.Logger;

/*
 * 为读操作、写操作及命令提供方便的接口
 */

public class ActionRunner
{
    /**
     * Created lazily by getInstance on its first call, without synchronization.
     */
    private static ActionRunner instance = null;

    private ActionRunner()
    {
        super();
    }

    public static ActionRunner getInstance()
    {
        if (instance == null) instance = new ActionRunner();

        return instance;
    }

    public Object runRead(Supplier task)
    {
        try
        {
            if (task == null) return null;

            return ApplicationManager.getApplication().runReadAction(new ReadTask(this, task));
        }
        catch (Exception ex)
        {
            Logger.logError(ex);
            return null;
        }
    }

    public Object runWrite(Supplier task)
    {
        try
        {
            if (task == null) return null;

            return ApplicationManager.getApplication().runWriteAction(new ReadTask(this, task));
        }
        catch (Exception ex)
        {
            Logger.logError(ex);
            return null;
        }
    }

    public void runCommand(Supplier task)
    {
        try
        {
            if (task != null)
            {
                Runnable writeTask = new WriteTask(this, task);
                // The command name and group id are both "UmlSuite"; the Supplier's return value
                // is dropped here.
                CommandProcessor.getInstance().executeCommand(IdeContext.getInstance().getCurrentProject(),
                        writeTask, "UmlSuite", "UmlSuite");
            }
        }
        catch (Exception ex)
        {
            Logger.logError(ex);
        }
    }
}
