/*
 * Holds one checkin log entry as plain fields with accessors: a user name, a display user name, a
 * version number, a time value and a description. Version and time start at 0 and the strings at
 * null until they are set. The getters getRevision, getUser, getDate and getComment return the
 * same fields again under other names.
 */
package app.checkin.serial;

public class CheckinLog
{
   private String userName        =null;
   private String displayUserName =null;
   private int    version         =0;
   private long   time            =0;
   private String description;

   /**
    * Sets the time
    * @param l
    */
   public void setTime(long l)
   {
      time=l;
   }
   
   public long getTime()
   {
      return time;
   }

   public String getUserName()
   {
      return userName;
   }

   public String getDisplayUserName()
   {
      return displayUserName;
   }

   public void setUserName(String string)
   {
      userName=string;
   }


   public void setDisplayUserName(String string)
   {
      displayUserName=string;
   }


   public void setVersion(int i)
   {
      version=i;
   }

   public int getVersion()
   {
      return version;
   }

   public void setDescription(String string)
   {
      description=string;
   }

   public String getDescription()
   {
      return description;
   }


   public int getRevision()
   {
      return getVersion();
   }

   public String getUser()
   {
      return getUserName();
   }

   public long getDate()
   {
      return getTime();
   }

   public String getComment()
   {
      return getDescription();
   }
}
