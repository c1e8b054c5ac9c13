package app.lanralia;

import app.checkin.serial.RevisionNode;

/**
 * Tree node payload for a repository; its label is its display name.
 */
class RepositoryItem implements TreeItem
{
  public final RevisionNode repository;
  
  public RepositoryItem(RevisionNode repository)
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
