package app.model8;

/**
 * Common label and enabled flag; enabled defaults to false, unlike ConnectionConfig. As the result
 * of a repository operation it also holds whether the operation succeeded, whether it is done, its
 * error message, a warning flag and the comment it was given: a server result, as the client
 * actions check every operation's result.
 */
public class BaseItem extends app.checkin.serial.ServerResult
{
   private String label;
   private boolean enabled;
   private boolean success;
   private boolean done;
   private boolean warning;
   private String errorMessage;
   private String comment;

   public String getLabel ()
   {
      return label;
   }

   public boolean isEnabled ()
   {
      return enabled;
   }

   public void setLabel (String label)
   {
      this.label = label;
   }

   public void setEnabled (boolean enabled)
   {
      this.enabled = enabled;
   }

   /** The result's flag under the names the checkout and branch callers set it by. */
   public void setChecked (boolean checked)
   {
      setEnabled(checked);
   }

   public void setHandled (boolean handled)
   {
      setEnabled(handled);
   }

   /** Marks the operation succeeded under the names the ClearCase check-in callers use. */
   public void setCheckedIn (boolean checkedIn)
   {
      setSuccess(checkedIn);
   }

   /** Marks the operation done under the names the pattern, merge and update callers use. */
   public void setComplete (boolean complete)
   {
      setDone(complete);
   }

   public void setCompleted (boolean completed)
   {
      setDone(completed);
   }

   public void setUpToDate (boolean upToDate)
   {
      setDone(upToDate);
   }

   public boolean isSuccess ()
   {
      return success;
   }

   public boolean isSuccessful ()
   {
      return success;
   }

   public void setSuccess (boolean success)
   {
      this.success = success;
   }

   public boolean isComplete ()
   {
      return done;
   }

   public void setDone (boolean done)
   {
      this.done = done;
   }

   public void setReady (boolean ready)
   {
      this.done = ready;
   }

   public boolean hasWarning ()
   {
      return warning;
   }

   public void setWarning (boolean warning)
   {
      this.warning = warning;
   }

   public String getErrorMessage ()
   {
      return errorMessage;
   }

   public void setErrorMessage (String message)
   {
      this.errorMessage = message;
   }

   public String getError ()
   {
      return errorMessage;
   }

   public String getMessage ()
   {
      return errorMessage;
   }

   public void setMessage (String message)
   {
      setErrorMessage(message);
   }

   public void setError (String message)
   {
      setErrorMessage(message);
   }

   public void setFailure (String message)
   {
      setErrorMessage(message);
   }

   public String getComment ()
   {
      return comment;
   }

   public void setComment (String comment)
   {
      this.comment = comment;
   }
}
