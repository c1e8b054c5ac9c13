/*
 * Extends a ChangeRecord with a list of paths and an element lookup handler, which resolve and
 * close pass their work to.
 */
package app.model8;

import app.model.ModelDefinition;
import app.sync2.ElementLookup;

public class ExtendedRevisionInfo extends ChangeRecord
{
   private String[] paths;
   private ElementLookup handler;

   /**
    * Copies the path, effective name, revision, modification time and checksum into a new object;
    * the paths and handler stay unset, and a null input gives null.
    */
   public static ExtendedRevisionInfo fromRevisionInfo (ChangeRecord info)
   {
      if (info != null)
      {
         ExtendedRevisionInfo result = new ExtendedRevisionInfo();
         result.setPath(info.getPath());
         result.setDisplayName(info.getEffectiveName());
         result.setRevision(info.getRevision());
         result.setModified(info.getModified());
         result.setChecksum(info.getChecksum());
         return result;
      }
      return null;
   }

   /**
    * Does nothing when no handler has been set.
    */
   public void close ()
   {
      if (handler != null)
      {
         handler.reset();
      }
   }

   public void setPaths (String[] paths)
   {
      this.paths = paths;
   }

   public String[] getPaths ()
   {
      return paths;
   }

   public void setHandler (ElementLookup handler)
   {
      this.handler = handler;
   }

   /**
    * Needs a handler set through setHandler before it is called.
    */
   public ModelDefinition resolve (final char mode, final String element)
   {
      return handler.findProfile(mode, element);
   }
}
