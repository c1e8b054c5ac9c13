/*
 * Holds the values shown in one revision table row together with the log entry it came from, the
 * path used when comparing or viewing, and the kind character that placed it in a section; the
 * panel fills it through setters after construction.
 */
package app.branch;

import javax.swing.Icon;

import app.checkin.serial.LogEntryDetail;

class RevisionRow
{
   private String           name;
   private int              revisionNumber;
   private String           user;
   private long             date;
   private String           comment;
   private Icon             icon;
   private LogEntryDetail   element;
   /**
    * Fixed at construction; null marks the base revision row, which the panel lets pair with a row
    * of any path.
    */
   private final String   path;
   /**
    * Stays at the default zero character for the base revision row, since only named rows call
    * setKind.
    */
   private char             kind;
   final RevisionComparePanel owner;

   public RevisionRow(RevisionComparePanel owner, String path)
   {
      this.owner = owner;
      this.path = path;
   }

   public String getName()
   {
      return name;
   }

   public void setElement(LogEntryDetail elem)
   {
      element = elem;
   }

   public Object getIcon()
   {
      return icon;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public int getRevisionNumber()
   {
      return revisionNumber;
   }

   public void setRevisionNumber(int revisionNumber)
   {
      this.revisionNumber = revisionNumber;
   }

   public String getUser()
   {
      return user;
   }

   public void setUser(String user)
   {
      this.user = user;
   }

   public long getDate()
   {
      return date;
   }

   public void setDate(long date)
   {
      this.date = date;
   }

   public String getComment()
   {
      return comment;
   }

   public void setComment(String comment)
   {
      this.comment = comment;
   }

   public void setIcon(Icon icon)
   {
      this.icon = icon;
   }

   public LogEntryDetail getElement()
   {
      return element;
   }

   public String getPath()
   {
      return path;
   }

   public char getKind()
   {
      return kind;
   }

   public void setKind(char c)
   {
      kind = c;
   }
}
