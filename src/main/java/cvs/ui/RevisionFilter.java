/*
 * Accepts a change item only when it is a FileEntry whose location's user name equals the server
 * name given at construction; any other item type is rejected.
 */
package cvs.ui;

import app.checkin.serial.RevisionItem2;
import app.checkout.ChangeFilter;
import cvs.entry.FileEntry;

class RevisionFilter implements ChangeFilter
{
	
   RevisionFilter(RevisionResolver aOwner, String aName)
   {
      owner = aOwner;
      serverName = aName;
   }
   
   
   public boolean accepts(RevisionItem2 aItem)
   {
      if(aItem instanceof FileEntry)
      {
         FileEntry lEntry = (FileEntry)aItem;
         String lName = lEntry.getLocation().getUserName();
         // Calling equals on serverName means a null user name gives false.
         return serverName.equals(lName);
      }
      return false;
   }
   
   
   ////////////////////////////////////////////////////////////////
   final RevisionResolver owner;
   final String serverName;
}
