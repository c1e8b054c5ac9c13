/*
 * Runnable that selects all text in the owner's projectFileField and then requests focus for that
 * field.
 */
package app.project.users;

class SelectAllRunnable
    implements Runnable
{
    final AddProjectDialog owner;

    SelectAllRunnable( AddProjectDialog owner )
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.projectFileField.selectAll();
        owner.projectFileField.requestFocus();
    }
}
