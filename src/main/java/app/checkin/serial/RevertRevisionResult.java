/*
 * Adds an array of TwFileValue entries to the success flag and error message inherited from
 * ServerResult.
 */
package app.checkin.serial;

public class RevertRevisionResult extends ServerResult
{
   private TwFileValue[] files;

   public TwFileValue[] getFiles()
   {
      return files;
   }

   public void setFiles(TwFileValue[] files)
   {
      this.files = files;
   }

}
