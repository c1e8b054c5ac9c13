/*
 * Describes a repository root by its URL alone, which getName, getPath and getUrl all return. It
 * reports the alternate default sync options for its permissions.
 */
package app.location;

import app.net.session.SyncOptions;
import teamwork.ui.ItemType;

public class RepoRoot extends ItemType
{
   private String url;

   public RepoRoot ()
   {
   }

   public RepoRoot (String loc)
   {
      url = loc;
   }

   @Override
   public String getName ()
   {
      return url;
   }

   @Override
   public SyncOptions getPermissions ()
   {
      return SyncOptions.alternateDefaults;
   }

   @Override
   public int getKind ()
   {
      return 4;
   }

   public String getPath ()
   {
      return url;
   }

   public String getUrl ()
   {
      return url;
   }

   @Override
   public boolean equals (final Object obj)
   {
      if (obj == this)
         return true;
      if (obj instanceof RepoRoot)
      {
         final RepoRoot loc = (RepoRoot)obj;
         // Equality rests only on the URL, the same value the name and path getters return.
         return url.equals(loc.url);
      }
      return false;
   }
}
