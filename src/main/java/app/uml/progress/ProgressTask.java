package app.uml.progress;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.operation.IRunnableWithProgress;

import app.base3.Sink;
import app.eclipse.sync.PackageScope;
import app.jdt.util.JavaModelLookup;
import app.util.Logger;

/**
 * Runnable for a progress dialog that also serves as the Sink the sync code reports work units to.
 */
public abstract class ProgressTask 
    implements IRunnableWithProgress,
    Sink
{
    
    /**
     * progress monitor of the running operation
     */
    private IProgressMonitor monitor = null;
    /**
     * total work units of the task
     */
    private int totalWork = 0;
    /**
     * work units completed so far
     */
    private int completed = 0;
    
    private String subTaskName;

    
    protected ProgressTask() {
    }
    

    /**
     * starts the task on the progress monitor with the total work units.
     */
    protected void beginTask2()
    {
        getMonitor().beginTask("Updating UML Models ......", getTotalWork());
    }

    /**
     * works off the remaining units and closes the progress monitor
     */
    protected void finishTask()
    {
        // Uses up any units the sync never reported, so the bar reaches its total; the short
        // sleeps keep those steps visible.
        if (completed < getTotalWork())
        {
            Logger.report("End of Progress: worked=" + completed + "; total=" + getTotalWork());
            for (int ii = completed; ii < getTotalWork(); ii++) {
                try {
                    Thread.sleep(5);
                } catch (Throwable t) { }
                work(1);
            }
        }
        getMonitor().done();
    }

    protected final void setTotalWork(int value) {
        totalWork = value;
    }

    protected final int getTotalWork() {
        return totalWork;
    }

    protected void setMonitor(IProgressMonitor value) {
        this.monitor = value;
    }

    protected IProgressMonitor getMonitor() {
        return monitor;
    }

    /**
     * Adds worked units to the progress monitor and the completed count.
     * @param ii int -- number of units to add to tally
     */
    public void work(int ii)
    {
        // Without a monitor, work is not counted, so completed stays at zero.
        if (getMonitor() != null)
        {
            getMonitor().worked(ii);
            completed += ii;
        }
    }

    /** The sink's steps are the task's work units. */
    public void advance(int steps)
    {
        work(steps);
    }

    /** The sink's message shows as the task's sub task. */
    public void setMessage(String message)
    {
        setSubTask(message);
    }

    /**
     * @return number of work units completed so far
     */
    public int getCompleted()
    {
        return completed;
    }

    /**
     * Shows the given text as sub task on the progress monitor.
     * @param subTaskName String
     */
    public void setSubTask(String subTaskName)
    {
        this.subTaskName = subTaskName;
        // The monitor must be set before calling, or this throws a NullPointerException.
        getMonitor()
            .subTask(subTaskName);
    }

    /**
     * Returns the work units for a package: one plus the units of its types.
     */
    public static int countTypes(PackageScope p) 
    {
        // One unit for the package itself, plus one per type, field and method, nested types
        // included.
        int cnt = 1;
        try {
            IType [] list = p.typeArray();
            for (int ii = list.length-1; ii >= 0; ii--)
                cnt += countType(list [ii]);
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
        return cnt;
    }


    /**
     * Returns the work units for the types of a compilation unit
     * @param unit ICompilationUnit
     * @return int
     */
    public static int countUnit(ICompilationUnit unit)
    {
        int cnt = 0;
        try {
            IType[] array = JavaModelLookup.getInstance().getUnitTypes(unit);
            int n = array != null  ?  array.length  :  0;
            for (int ii = 0; ii < n; ii++)
                cnt += countType(array [ii]);
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
        return cnt;
    }

    
    public static int countType(IType type)
    {
        // Example: a type with 2 fields, 3 methods and one empty inner type counts 1+2+3+1 = 7.
        int cnt = 1;
        try {
            cnt += (type.getFields()).length;   // one unit per field
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
        try {
            cnt += (type.getMethods()).length;  // one unit per method
        }
        catch (Throwable t) {
            Logger.logError(t);    
        }
        try {
            IType [] list = type.getTypes();        // inner classes
            for (int ii = list.length-1; ii >= 0; ii--)
                cnt += countType(list [ii]);
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
        return cnt;
    }
    
}
