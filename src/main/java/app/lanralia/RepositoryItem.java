/*
 * Wraps a RevisionItem2 as a tree user object whose toString label is its display name.
 */
package app.lanralia;

import app.checkin.serial.RevisionItem2;

class RepositoryItem implements TreeItem
{
  public final RevisionItem2 repository;
  
  public RepositoryItem(RevisionItem2 repository)
  {
    this.repository = repository;
  }

  public Object getItem()
  {
    return repository;
  }

  @Override
  public String toString()
  {
    return repository.getDisplayName();
  }
}
