/*
 * Wraps a UrlRevision key as a repository tree node that is never a folder. Its name is the last
 * path part of the key's name, and it hands the key out as its ItemProvider item.
 */
package app.location;

import app.db.SlashPathUtils;
import app.model8.ItemProvider;
import app.model8.Marker2;
import teamwork.ui.RepositoryNode;

public class RepoLocation extends RepositoryNode implements ItemProvider
{
   private final UrlRevision key;

   public RepoLocation (final UrlRevision key)
   {
      this.key = key;
      setName(SlashPathUtils.getFileName(key.getName()));
   }

   public UrlRevision getKey ()
   {
      return key;
   }
 
   /**
    * Two locations are equal when their keys are equal; the display name plays no part.
    */
   @Override
   public boolean equals (final Object obj)
   {
      if (obj == this)
         return true;
      if (obj instanceof RepoLocation)
      {
          return key.equals(((RepoLocation)obj).getKey());
      }
      return false;
   }

   @Override
   public boolean isFolder ()
   {
      return false;
   }

   // ItemProvider implementation

   public Marker2 getItem ()
   {
      return getKey();
   }
}
