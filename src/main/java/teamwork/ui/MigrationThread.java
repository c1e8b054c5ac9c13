/*
 * Runs the store's migrate call on a new named thread, passing the owner dialog's projects, its
 * trial-run flag and the dialog itself.
 */
package teamwork.ui;

class MigrationThread extends Thread
{

    MigrationThread(MigrationDialog migrationdialog, String s)
    {
        super(s);
        owner = migrationdialog;
    }

    @Override
    public void run()
    {
        owner.store.migrate(owner.projects, owner.trialRun, owner);
    }

    final MigrationDialog owner;
}
