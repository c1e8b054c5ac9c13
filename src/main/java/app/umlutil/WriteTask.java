/*
 * Runnable that ActionRunner.runCommand hands to CommandProcessor; run() re-enters runWrite, so
 * the Supplier executes inside a write action.
 */
package app.umlutil;

class WriteTask implements Runnable
{
    final Supplier task;
    final ActionRunner owner;

    WriteTask(ActionRunner owner, Supplier task)
    {
        super();
        this.owner = owner;
        this.task = task;
    }

    public void run()
    {
        owner.runWrite(task);
    }
}
