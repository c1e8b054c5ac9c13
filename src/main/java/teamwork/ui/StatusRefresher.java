/*
 * Runnable that starts the table model's status refresh for the owning migration dialog.
 */
package teamwork.ui;

class StatusRefresher
    implements Runnable
{

    StatusRefresher(MassMigrationPanel massmigrationpanel)
    {
        owner = massmigrationpanel;
    }

    public void run()
    {
        owner.tableModel.refreshStatus();
    }

    final MassMigrationPanel owner;
}
