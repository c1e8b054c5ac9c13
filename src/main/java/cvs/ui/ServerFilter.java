/*
 * Project filter that keeps only RepoNode items whose root's user name equals the server name
 * given at construction and rejects every other item; PerforceTreeProvider.getFilter builds it.
 */
package cvs.ui;

import app.checkin.serial.NamedItem;
import app.checkout.ProjectFilter;

class ServerFilter implements ProjectFilter
{
	
   ServerFilter(PerforceTreeProvider aProvider, String aName)
   {
      provider = aProvider;
      serverName = aName;
   }
   
   
   public boolean accepts(NamedItem aItem)
   {
      if(aItem instanceof RepoNode)
      {
         RepoNode lNode = (RepoNode)aItem;
         String lName = lNode.getRoot().getUserName();
         return serverName.equals(lName);
      }
      return false;
   }
   
   
   ////////////////////////////////////////////////////////////////
   final String serverName;
   final PerforceTreeProvider provider;
}
