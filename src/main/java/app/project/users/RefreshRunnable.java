/*
 * Runnable whose run method calls createProjectUsersPanel on the owning dialog.
 */
package app.project.users;

class RefreshRunnable
    implements Runnable
{
    final AddProjectDialog owner;

    RefreshRunnable( AddProjectDialog owner )
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.createProjectUsersPanel();
    }
}
