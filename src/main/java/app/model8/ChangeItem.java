/*
 * A BaseItem result tied to one project item, with a selection flag and a free note.
 */
package app.model8;

import teamwork.ui.ProjectItem;

public class ChangeItem extends BaseItem
{
   private ProjectItem entry;
   private boolean selected;
   private String note;

   public void setEntry (final ProjectItem entry)
   {
      this.entry = entry;
   }

   public void setProjectItem (final ProjectItem entry)
   {
      setEntry(entry);
   }

   public ProjectItem getEntry ()
   {
      return entry;
   }

   public void setSelected (boolean selected)
   {
      this.selected = selected;
   }

   public boolean isSelected ()
   {
      return selected;
   }

   public void setNote (String note)
   {
      this.note = note;
   }

   public String getNote ()
   {
      return note;
   }

   /** An import succeeds when its project was imported. */
   public void setImported (boolean imported)
   {
      // Importing is recorded through the inherited success flag, so isSuccess reports it.
      setSuccess(imported);
   }
}
