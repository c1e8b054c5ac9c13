/*
 * Pairs a repository URL with a name below it as a Marker2; getPath and getName return the same
 * name.
 */
package app.location;

import app.model8.Marker2;

public class UrlRevision implements Marker2
{
   private String url;
   private String name;

   public UrlRevision (final String url, final String name)
   {
      this.url = url;
      this.name = name;
   }

   public String getName ()
   {
      return name;
   }

   /** The path below the url: the name the revision was made with. */
   public String getPath ()
   {
      return getName();
   }

   public String getUrl ()
   {
      return url;
   }

   @Override
   public boolean equals (Object obj)
   {
      if (obj == this)
         return true;
      if (obj instanceof UrlRevision)
      {
         final UrlRevision loc = (UrlRevision)obj;
         // Both the name and the URL must match, so the same name under two different URLs gives
         // two distinct revisions.
         return loc.name.equals(name) && loc.url.equals(url);
      }
      return false;
   }
}
