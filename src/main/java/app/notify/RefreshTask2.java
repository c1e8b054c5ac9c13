package app.notify;

/**
 * Runs refresh on the compare task's owner when executed.
 */
class RefreshTask2 implements Runnable  
{
    final CompareTask host;

    RefreshTask2(CompareTask compareTask) 
    {
        host = compareTask;
    }

    public void run() 
    {
        host.owner.refresh();
    }
}
