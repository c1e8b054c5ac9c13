/*
 * Runnable that starts the given tester's connection test when the event queue runs it.
 */
package app.branch;

class CopyOperationTask implements Runnable
{
    final ConnectionTester  operation;
    final CopyExecutor executor;


    CopyOperationTask( CopyExecutor factory, ConnectionTester op )
    {
        this.executor = factory;
        this.operation = op;
    }

    public void run()
    {
        operation.runTest();
    }
}
