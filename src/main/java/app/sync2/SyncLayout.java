/*
 * Project2 subclass that keeps a reference to its owning CommitWriter and always reports itself as
 * internal.
 */
package app.sync2;

import app.project.Project2;

class SyncLayout extends Project2
{
    final CommitWriter owner;

    SyncLayout( CommitWriter _owner, boolean readOnly, boolean nonProject )
    {
        super( readOnly, nonProject );
        owner = _owner;
    }

    public boolean isInternal()
    {
        return true;
    }
}
