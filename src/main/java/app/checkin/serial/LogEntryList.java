/*
 * Carries detail entries and an error message; releaseEntries closes each entry's archive.
 */
package app.checkin.serial;

public class LogEntryList
{
   private LogEntryDetail[] entries=null;
   private String errorMessage = null;
   
   public String getError()
   {
      return errorMessage;
   }
   
   public void setError(String errorMessage)
   {
      this.errorMessage = errorMessage;
   }

   public LogEntryDetail[] getEntries()
   {
      return entries;
   }

   public void setEntries(LogEntryDetail[] details)
   {
      entries=details;
   }
   
   public void releaseEntries()
   {
      // A null array is a no-op; each element must be non-null, since close is called on it
      // directly.
      if (entries != null)
      {
         for (int i=0, len=entries.length; i < len; i++)
         {
            entries[i].close();
         }
      }
   }
}
